/*
 * Feeds pointer presses into a shared drag offset and hands each tap to the tap action, launched
 * in the given coroutine scope.
 */
package app.core

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PointerInputScope.animateValue(
    active: Boolean,
    maxValue: Float,
    dragOffset: MutableState<Float>,
    animating: State<Float>,
    tapScope: CoroutineScope,
    tapAction: TapAction,
    onDoubleTap: State<(Float) -> Unit>
) {
    // On press, the touch x (mirrored as maxValue minus x when active) minus the current animated
    // value becomes the drag offset; e.g. maxValue 300, x 100, active, animating 150 gives 50.
    detectTapGestures(
        onPress = { offset ->
            val middleValue = offset.x
            val value = if (active) maxValue - middleValue else middleValue
            dragOffset.value = value - animating.value
            try {
                awaitRelease()
            } catch (e: GestureCancellationException) {
                // A cancelled press resets the offset to zero, while a normal release leaves it as
                // set.
                dragOffset.value = 0f
            }
        },
        onTap = {
            tapScope.launch { tapAction.dispatch(onDoubleTap) }
        }
    )
}
