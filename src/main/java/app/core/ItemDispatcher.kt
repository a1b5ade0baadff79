/*
 * Passes each callback rectangle to every stored layer whose segment is active, using the layer's
 * override action when it has one and its default action otherwise.
 */
package app.core

internal class ItemDispatcher : Callback4 {
    val items = NodeList2<LayerWrapper>(arrayOfNulls(16))

    override suspend fun onCallback(rect: FloatRect2) {
        val count = items.size
        if (count <= 0) return
        val data = items.data
        var i = 0
        while (i < count) {
            // Every slot below size must hold a layer, because a null slot throws.
            val layer = data[i]!!
            val action = layer.overrideAction ?: layer.defaultAction
            val segment = layer.segment
            if (segment != null && segment.isActive()) action(segment, LayerCallback(rect, layer))
            i++
        }
    }
}
