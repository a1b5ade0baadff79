/*
 * Collects the shared source through ComposeRuntimeCalls.collectWith, handing it a TimerLoop whose
 * run passes the interpolator and the delay, converted to a float, to the effect.
 */
package app.core

class TimedFlowJob(
    private val lifecycle: SharedSource,
    private val callback: Effect,
    private val delayMillis: Long
) {
    suspend fun run() {
        ComposeRuntimeCalls.collectWith(lifecycle, TimerLoop(callback, delayMillis)::run)
    }

    private class TimerLoop(
        private val callback: Effect,
        private val delayMillis: Long
    ) {
        suspend fun run(interpolator: Interpolator) {
            val durationSeconds = FloatUtils.toFloat(delayMillis)
            callback.perform(interpolator, durationSeconds)
        }
    }
}
