/*
 * Runs a loop of drag gestures inside awaitEventScope. Each pass uses a fresh SampleRing and waits
 * in detectAction for a drag to start. checkAction then follows that drag, and the pass ends with
 * one trySend of a SwipeResult to _ratios.
 */
package app.core

import java.util.concurrent.CancellationException

/**
 * 拖动手势监听：按下并越过阈值后跟踪拖动，拖动成功结束时把带速度的 Moved 发到 _ratios；
 * 拖动未成功、失败或被取消时发送 Stop。
 */
internal suspend fun ScopedRunner.swipeHandler(
    enableDetectDelay: Boolean,
    slideType: ValueHolder<(LayoutState) -> Boolean>,
    forceStop: ValueHolder<() -> Boolean>,
    slide :TouchSlideEngine.SwipeTarget,
    _ratios: EventChannel<TouchSlideEngine.SwipeResult>, doubleDirection: Boolean
) {
    if (!enableDetectDelay) return

    runSuspending {
        try {
            this@swipeHandler.awaitEventScope {
                while (this@runSuspending.isActiveScope()) {
                    // A new tracker per pass keeps samples from an earlier drag out of
                    // estimateSpeed.
                    val tracker = SampleRing()
                    //待检测状态
                    val (layoutState, timeSig) =
                        detectAction(slideType, forceStop, tracker, slide) ?: continue

                    val newSig = timeSig.packedValue

                    var cfm = false
                    try {
                        cfm = checkAction(layoutState, newSig, tracker, _ratios, doubleDirection, slide)
                    } catch (e: CancellationException) {
                        // A cancellation while the runner is still active leaves cfm false, so
                        // Stop is sent and the loop continues.
                        if (!this@runSuspending.isActiveScope()) throw e
                    } finally {
                        val result: TouchSlideEngine.SwipeResult = if (cfm) {
                            val speed = tracker.estimateSpeed()
                            // With doubleDirection the velocity is negated: speed (120, -40) is
                            // sent as Moved with (-120, 40).
                            val factor = if (doubleDirection) -1f else 1f
                            TouchSlideEngine.SwipeResult.Moved(packFloats(speed.x * factor, speed.y * factor))
                        } else {
                            TouchSlideEngine.SwipeResult.Stop
                        }
                        _ratios.trySend(result)
                    }
                }
            }
        } catch (ce: CancellationException) {
            // Cancellation is swallowed while the scope is active and rethrown once it is not.
            if (!isActiveScope()) throw ce
        }
    }
}
