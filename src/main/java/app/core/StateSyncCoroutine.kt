/*
 * Races a launched job that, after an optional delay, emits and stores a new ScreenState against
 * source.awaitVisible. The outcome of that race picks the follow-up emission. If the job has
 * already finished, its stored state is re-emitted wrapped as VisibleState or HiddenState.
 * Otherwise the job is cancelled, and a fresh state is emitted only when the source became
 * visible. In every branch, stateFlow is set back to null before run returns normally.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StateSyncCoroutine(
    private val source: VisibilitySource,
    private val durationMillis: Long,
    private val channel: ComposeContext,
    private val stateFlow: ValueHolder<ScreenState?>,
    private val visibleFlow: FloatHolder<Function0<Boolean>>,
) {
    suspend fun run(scope: CoroutineScope) {
        val job = scope.launch {
            // The delay applies only when the visibleFlow predicate reports true at launch.
            if (visibleFlow.value.invoke()) {
                delay(ContentDefaults.getDelayMillis())
            }
            val effect = ScreenState(durationMillis)
            channel.emit(effect)
            stateFlow.setValue(effect)
        }
        val visible = source.awaitVisible()
        // An inactive job has run to the end, so any state it produced is already in stateFlow.
        if (!job.isActive) {
            val effect = stateFlow.value
            if (effect != null) {
                val typed = if (visible) VisibleState(effect) else HiddenState(effect)
                channel.emit(typed)
            }
            stateFlow.setValue(null)
        } else {
            job.cancel()
            // Joining makes sure the cancelled job cannot store a state after this branch clears
            // stateFlow.
            job.join()
            if (!visible) {
                stateFlow.setValue(null)
            } else {
                val effect = ScreenState(durationMillis)
                channel.emit(effect)
                channel.emit(VisibleState(effect))
                stateFlow.setValue(null)
            }
        }
    }
}
