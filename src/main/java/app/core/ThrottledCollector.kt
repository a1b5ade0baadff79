package app.core

import kotlinx.coroutines.flow.FlowCollector

class ThrottledCollector<T>(
    private val counter: Counter, private val limit: Int, private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Drops values until the counter reaches the limit, then forwards the rest.
        if (counter.count < limit) {
            counter.count++
            return
        }

        collector.emit(value)
    }
}
