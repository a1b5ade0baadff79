/*
 * Builds three callbacks and runs them through a GestureCollector inside the pointer scope. The
 * first clears the timeline samples and records the current offset. The second turns each zoom and
 * pan change into a scroll amount and a new offset, and adds a timestamped sample. The third
 * launches FlingStep and ScrollStep from the timeline's start time. The timeline is the only place
 * the offset history is kept, shared by all three callbacks.
 */
package app.core

import android.os.SystemClock
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FlingAnimationCoroutine(
    private val timeline: Timeline,
    private val offsetState: ValueHolder<Offset>,
    private val velocityTracker: ChangeTextSource,
    private val scrollState: Effect,
    private val scope2: SharedSource,
    private val animation: PdfPageView,
    private val ratio: FloatHolder<Float>
) : suspend (PointerScope) -> Unit
{
    override suspend fun invoke(_scope: PointerScope)
    {
        // Timestamps come from SystemClock.uptimeMillis, so samples are uptime milliseconds even
        // where a local is named for nanoseconds.
        var updateOffsetJob: (CoroutineScope) -> Unit = {
            Arrays2.fillWith(timeline.samples, null)
            val timeNanos = SystemClock.uptimeMillis()
            val samples = timeline
            val uptimeMillis: Long = timeNanos
            samples.addSample(uptimeMillis, offsetState.value.packedValue)
        }
        var scope = _scope
        // Both launched steps get the same start time, read once before either starts.
        var startScrollJob: (CoroutineScope) -> Unit = { coroutineScope ->
            val scope3: CoroutineScope = coroutineScope
            val startTime = timeline.startTime
            scope3.launch(block = FlingStep(velocityTracker, scrollState, startTime))
            scope3.launch(block = ScrollStep(scope2, scrollState, startTime))
        }
        // The fifth argument is ignored. The zoom value times ratio gives the amount set on the
        // scrollable state. The offset then moves by subtracting the current pan offset, the new
        // value is sampled, and an OffsetStep gets the previous and current offsets along with the
        // possibly corrected zoom in ref.
        var updateOffset: (CoroutineScope, Offset, Offset, Float, Float) -> Unit = { gestureScope, firstOffset, secondOffset, zoom, _ ->
            val scope3 = gestureScope
            val previousOffset = firstOffset
            val currentOffset = secondOffset
            val animAlpha = zoom.toFloat()
            val ref = FloatRef()
            ref.element = animAlpha
            var consumed = ref.element * ratio.value
            if (!animation.state.maxValue.isInRange(consumed))
            {
                // Out-of-range amounts are clamped and the zoom is recomputed to match. For
                // example, zoom 3 with ratio 2 gives 6. If coerceInRange yields 5, ref ends up
                // holding 2.5.
                consumed = Checks.coerceInRange(consumed, animation.state.maxValue)
                ref.element = consumed / ratio.value
            }

            val scrollableState = animation.state.scrollableState

            scrollableState.set(consumed)
            var offset = offsetState.value.packedValue
            offsetState.value = Offset(Offset.minus(offset, currentOffset.packedValue))

            val uptimeMillis = SystemClock.uptimeMillis()
            val samples = timeline
            val sampleTimeNanos: Long = uptimeMillis
            samples.addSample(sampleTimeNanos, offsetState.value.packedValue)
            scope3.launch(block = OffsetStep(velocityTracker, previousOffset.packedValue, ref, currentOffset.packedValue, scope2))
        }
        val context = coroutineContext
        // Packs the current coroutine context, an empty Job reference and the three callbacks,
        // then Fetcher.withScope runs them in the pointer scope.
        var block = GestureCollector(ObjectRef<Job>(), context, updateOffsetJob, false, updateOffset, startScrollJob)
        Fetcher.withScope(scope, block)
    }
}
