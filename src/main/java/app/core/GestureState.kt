/*
 * Holds the animation values and drag flags for one gesture and lets a caller suspend until the
 * gesture is released. awaitSettle runs the drag setup, sets isDragging, then suspends on
 * releaseSignal, so the settle step runs only after other code completes that deferred.
 */
package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

class GestureState(
    var detector: GestureTarget,
    val threshold: Float,
    val enabled: Boolean
) {
    var pendingZoom: Float? = null
    var pendingOffset: Float? = null
    var flinger: GestureTarget? = null
    val animX = Animatable(0f)
    val animY = Animatable(0f)
    val animZoom = Animatable(0f)
    /**
     * Completing this deferred resumes awaitSettle, and it can complete only once.
     */
    val releaseSignal = CompletableDeferred<Unit>(null)
    val isDragging = mutableStateOf(false)
    val isAnimating = mutableStateOf(false)

    suspend fun awaitSettle() {
        runDragSetup(this)
        isDragging.value = true
        releaseSignal.await()
        runSettle(this)
    }

    private suspend fun runDragSetup(state: GestureState) = coroutineScope {
    }

    private suspend fun runSettle(state: GestureState) = coroutineScope {
    }
}
