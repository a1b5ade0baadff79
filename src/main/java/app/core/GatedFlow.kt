package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class GatedFlow<T>(
    private val source: SharedFlow<T>,
    private val predicate: suspend FlowCollector<in T>.() -> Unit,
) : SharedFlow<T> by source {
    /**
     * Only collect is overridden; every other member goes straight to source. This never returns
     * normally, because collecting a SharedFlow does not complete.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // Collect the source through a FilteredCollector wrapping the downstream collector
        source.collect(FilteredCollector(predicate, collector))
    }
}
