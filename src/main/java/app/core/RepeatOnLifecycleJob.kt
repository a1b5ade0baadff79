/*
 * Runs a suspending block each time a Lifecycle reaches at least minState, using the AndroidX
 * repeatOnLifecycle extension. That extension cancels the block when the lifecycle drops below the
 * state and restarts it when the state is reached again.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RepeatOnLifecycleJob (
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run() {
        // INITIALIZED is rejected with IllegalArgumentException before any other check.
        require(minState != Lifecycle.State.INITIALIZED) {
            "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
        }
        // A destroyed lifecycle never moves up again, so run returns at once instead of
        // suspending.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

        lifecycle.repeatOnLifecycle(minState, RepeatBlockJob(block))
    }

    /**
     * Adapts the receiver-style block into a function that takes the scope as an argument, the
     * shape repeatOnLifecycle is given here.
     */
    class RepeatBlockJob(private val block: suspend CoroutineScope.() -> Unit) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            scope.block()
        }
    }

}
