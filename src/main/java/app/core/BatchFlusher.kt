/*
 * Turns each signal from the channel into a change notification, skipped while the held snapshot
 * has no items.
 */
package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

class BatchFlusher(
    val signals: Channel<Unit>
) {
    suspend fun consumeSignals() {
        val signals = signals

        signals.consumeEach {
            // Notify only when the current holder has pending items
            val hasData = synchronized(SnapshotHolder.lock) {
                // A null items list gives null == true, which is false, so it counts as empty.
                SnapshotHolder.holder.get().items?.isNotEmpty() == true
            }
            if (hasData) SnapshotHolder.notifyChanged()
        }
    }
}
