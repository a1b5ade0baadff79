/*
 * Snaps the state holder to the anchor key that findKeyForValue returns for target on each emitted
 * anchor map, then resyncs the holder's value to the anchor at its current offset.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

class AnchorSampler<T>(val target: T, val stateHolder: AnchorSource<T>, val anchor: AnchorFlow<Float>) : FlowCollector<Map<Float, T>> {
    override suspend fun emit(value: Map<Float, T>) {
        try {
            val key =
                findKeyForValue(target, value) ?: throw IllegalArgumentException("The target value must have an associated anchor.")
            stateHolder.snapTo(key, anchor)
        } finally {
            // Runs even when the lookup or snap throws, so the value is resynced before the
            // exception propagates.
            settle(value)
        }
    }

    private fun settle(value: Map<Float, T>) {
        val offset: Float = stateHolder.offset.value.toFloat()
        // Pick the value anchored at the current offset, or fall back to the default.
        stateHolder.update(
            value.filterKeys {
                // Example: offset 99.7 matches key 100 (distance 0.3); several matches yield the
                // first in iteration order.
                abs(it - offset) < 0.5f
            }.values.firstOrNull() ?: stateHolder.defaultValue()
        )
    }
}
