/*
 * Forwards each value received from the source to the collector until the source closes,
 * rethrowing any close cause. When closeOnComplete is set, the source is closed with the failure,
 * or with no cause on normal completion.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> collectSafely(
    collector: FlowCollector<T>,
    source: AsyncSource<T>,
    closeOnComplete: Boolean
) {
    // A collector that is itself an AbortFlowException fails at once with its wrapped exception,
    // before anything is received.
    val collectorAbort = collector as? AbortFlowException
    if (collectorAbort != null) {
        throw collectorAbort.exception
    }
    try {
        while (true) {
            val result = source.receiveCatching()
            if (result.isClosed) {
                val throwable = result.exceptionOrNull()
                if (throwable != null) {
                    throw throwable
                }
                break
            }
            collector.emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        if (closeOnComplete) {
            Preconditions.closeSource(source, cause = e)
        }
        throw e
    }
    if (closeOnComplete) {
        Preconditions.closeSource(source, cause = null)
    }
}
