/*
 * Drives a drag from a channel of Step messages. A Ready step starts a drag on the input source,
 * and Move deltas along one axis are applied until Done or Cancel. The StateRefresher then settles
 * the result, and the loop runs while the scope is active.
 */
package app.core

import androidx.compose.foundation.gestures.Orientation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive

suspend fun syncLoop(
    scope: CoroutineScope,
    channel: Channel<Step>,
    dispatcher: InputSource,
    actions: FloatHolder<StateRefresher>,
    isVertical: Orientation
) {
    while (scope.isActive) {

        // Any step other than Ready received here is dropped, so a Move without a preceding Ready
        // has no effect.
        var current = channel.receive()

        if (current is Step.Ready) {
            actions.value.runWithDelay(scope, current as Step.Ready)

            try {
                dispatcher.drag(GesturePriority.UserInput) {
                    // Apply moves until the gesture is done or cancelled
                    while (current !is Step.Done && current !is Step.Cancel) {
                        (current as? Step.Move)?.let {
                            // With Orientation.Vertical a delta of (3, 8) moves by 8; any other
                            // orientation uses x, moving by 3.
                            moveBy(if (isVertical == Orientation.Vertical) it.delta.y else it.delta.x)
                        }
                        current = channel.receive()
                    }
                }
            } catch (e: CancellationException) {
                // A cancelled drag falls back to runOnce and skips the Done/Cancel handling, then
                // waits for the next Ready.
                actions.value.runOnce(scope)
                continue
            }

            try {
                when (val last = current) {
                    is Step.Done -> actions.value.runPeriodic(scope, last)
                    is Step.Cancel -> actions.value.runOnce(scope)
                    else -> {}
                }
            } catch (e: CancellationException) {
                actions.value.runOnce(scope)
            }
        }
    }
}
