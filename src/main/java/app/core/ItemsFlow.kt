/*
 * A cold flow over a fixed array. Each collect call starts again at index zero and emits the
 * elements in order.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each element of [items] in order.
 */
class ItemsFlow(val items: Array<Any>) : Flow<Any?>
{
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val len = items.size
        var i = 0
        while(i < len) {
            val item = items[i++]
            collector.emit(item)
        }
    }
}
