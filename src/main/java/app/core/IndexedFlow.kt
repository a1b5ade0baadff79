/*
 * Pairs each value with a running index from the shared counter before forwarding it; the counter
 * advances first, and a negative, wrapped index throws ArithmeticException.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class IndexedFlow<T>(
    private val counter: Counter,
    private val upstream: FlowCollector<IndexedValue2<T>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val index = counter.count
        val nextCount = index + 1

        counter.count = nextCount

        if (index < 0)
            throw ArithmeticException("Index overflow has happened")

        upstream.emit(IndexedValue2(index, value))
    }
}
