/*
 * Wraps an Iterable as a cold Flow: each collect walks the source afresh and emits its elements in
 * order.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IterableFlow<T>(val source: Iterable<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        for (value in source) {
            collector.emit(value)
        }
    }
}
