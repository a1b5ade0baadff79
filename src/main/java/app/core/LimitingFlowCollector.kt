/*
 * Counts values in a shared IntHolder and forwards them downstream; from the limit-th value on,
 * Assertions2.emitAndAbort is used instead, e.g. the third value with limit 3.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class LimitingFlowCollector<T>(
    private val counter: IntHolder,
    private val limit: Int,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        counter.value++
        if (counter.value >= limit)
            Assertions2.emitAndAbort(downstream, value)
        else
            downstream.emit(value)
    }

}
