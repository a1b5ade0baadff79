/*
 * Wraps a flow so that collectors receive only non-null values. Null elements are dropped, and the
 * stream keeps going after them.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowAdapter(private val source: Flow<Any?>) : Flow<Any?> {

    class FlowAdapterCollector(private val action: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value != null)
                action.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) =
        source.collect(FlowAdapterCollector(collector))

}
