package app.core

import kotlin.coroutines.coroutineContext

/**
 * Base class for cold flows; collection runs the flow's block through a collector bound to the caller's context.
 */
public abstract class AbstractFlow<T> : Flow<T> {

    public final override suspend fun collect(collector: FlowCollector<T>) {
        // The collector is bound to the caller's coroutine context.
        val safeCollector = ContextCollector(collector, coroutineContext)
        try {
            (this as BlockFlow<T>).block(safeCollector)
        } finally {
            // Always release the collector, also when the block fails
            safeCollector.release()
        }
    }
}
