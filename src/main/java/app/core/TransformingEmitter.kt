/*
 * Folds each incoming value into result with operation and emits the updated accumulator
 * downstream.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class TransformingEmitter<T,R>(
    private val operation:suspend (R, T) -> R,
    private val downstream: FlowCollector<R>,
    accumulator:R): FlowCollector<T> {

    var result:R = accumulator

    override suspend fun emit(value: T) {
        result = operation(result, value)
        downstream.emit(result)
    }

}
