/*
 * Turns raw pointer input into one pan, zoom and rotation gesture per call to collect. A down
 * press cancels the job the previous gesture left in jobHolder and starts a fresh one, whose scope
 * is passed to onAttached, onGesture and onEnd. Movement is summed until it passes the touch slop.
 * After that, each event's changes are reported and consumed until every pointer lifts or another
 * handler consumes an event.
 */
package app.core

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlin.math.PI
import kotlin.math.abs

/**
 * jobHolder is shared across calls, so one gesture's job stays alive after onEnd until the next
 * down press cancels it.
 */
internal class GestureCollector(
    private val jobHolder: ValueBox<Job?>,
    private val context: CoroutineContext,
    private val onAttached: ((CoroutineScope) -> Unit)?,
    private val enabled: Boolean,
    private val onGesture: (CoroutineScope, Offset, Offset, Float, Float) -> Unit,
    private val onEnd: ((CoroutineScope) -> Unit)?
) {
    suspend fun collect(pointerScope: PointerInputScope) {
        pointerScope.awaitPointerEventScope {
            var rotation = 0f
            var zoom = 1f
            var pan = Offset.Zero
            var pastTouchSlop = false
            val touchSlop = viewConfiguration.touchSlop
            var lockedToPanZoom = false

            awaitFirstDown(requireUnconsumed = false)
            // each gesture gets its own job; the previous gesture's job is cancelled
            jobHolder.value?.cancel(null)
            // Parenting to the context's Job ties the gesture to the outer lifetime, while the
            // supervisor keeps one failing child coroutine from cancelling the others.
            val job = SupervisorJob(context[Job])
            jobHolder.value = job
            val scope = CoroutineScope(context + job)
            onAttached?.invoke(scope)

            do {
                var event = awaitPointerEvent(PointerEventPass.Initial)
                // Before the slop, a single pointer's event is awaited again at the Main pass so
                // children can consume it first; with two or more pointers, or once past the slop,
                // the Initial pass lets this handler act ahead of them.
                if (!pastTouchSlop && event.changes.count { it.pressed } < 2) {
                    event = awaitPointerEvent(PointerEventPass.Main)
                }
                val canceled = event.changes.any { it.isConsumed }
                if (!canceled) {
                    val zoomChange = event.calculateZoom()
                    val rotationChange = event.calculateRotation()
                    val panChange = event.calculatePan()
                    if (!pastTouchSlop) {
                        zoom *= zoomChange
                        rotation += rotationChange
                        pan += panChange
                        val centroidSize = event.calculateCentroidSize(useCurrent = false)
                        // Each motion is measured in pixels: with a centroid size of 100, a zoom
                        // of 1.1 gives 10 and a 5 degree rotation gives about 8.7 as arc length,
                        // so with a slop of 8 either one crosses it.
                        val zoomMotion = abs(1 - zoom) * centroidSize
                        val rotationMotion = abs(PI.toFloat() * rotation * centroidSize / 180f)
                        val panMotion = pan.getDistance()
                        if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                            pastTouchSlop = true
                            // rotation is ignored when the gesture started as a pan or zoom
                            lockedToPanZoom = enabled && rotationMotion < touchSlop
                        }
                    }
                    if (pastTouchSlop) {
                        val centroid = event.calculateCentroid(useCurrent = false)
                        val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange
                        if (effectiveRotation != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                            onGesture(scope, centroid, panChange, zoomChange, effectiveRotation)
                        }
                    }
                    // Consuming here, once past the slop or with two or more pointers, stops other
                    // handlers from treating these moves as their own.
                    if (pastTouchSlop || event.changes.count { it.pressed } >= 2) {
                        event.changes.forEach { it.consume() }
                    }
                }
            } while (!canceled && event.changes.any { it.pressed })
            // This runs whether the gesture ended by a lift or by a consumed event; the gesture's
            // scope is not cancelled here.
            onEnd?.invoke(scope)
        }
    }
}
