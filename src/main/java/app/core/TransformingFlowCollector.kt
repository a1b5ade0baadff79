/*
 * Emits initialValue first, then each running accumulation over sourceFlow, e.g. initial 0 with
 * addition over 1, 2 yields 0, 1, 3.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlowCollector<T,R>(
    private val initialValue:R,
    private val sourceFlow: Flow<T>,
    private val operation:suspend (R, T) -> R) {

    suspend fun collect(collector: FlowCollector<R>) {
        val decoratedCollector = TransformingEmitter(operation,collector, initialValue)
        collector.emit(initialValue)
        sourceFlow.collect(decoratedCollector)
    }

}
