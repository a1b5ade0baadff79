/*
 * Reads values from a channel until it is closed and starts a ValueUpdater in the given scope for
 * each value it keeps.
 */
package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/*
 *  Channel emission collector.
 */
class ValueCollector2(
    val source: Channel<Any?>,
    val animatable: Animatable<Any?, *>,
    val state: State<AnimationSpec<Any?>>,
    val onUpdate: State<((Any?) -> Unit)?>
) {
    suspend fun invoke(scope: CoroutineScope) {
        for (value in source) {
           // latest-value-semantics: take the most recent value if available
            val latest = source.tryReceive().getOrNull() ?: value
            // Launching keeps the loop free to receive more values, and a newer animateTo on the
            // same Animatable cancels the one still running.
            scope.launch { ValueUpdater(latest, animatable, state, onUpdate).invoke() }
        }
    }
}
