/*
 * Turns a function that reads snapshot state into a flow: it emits the first value, then reads the
 * function again whenever applied changes touch any state the last read used, and emits only
 * values that differ. The read observer records each touched object in setA, and the apply
 * observer queues the changed sets on an unbounded channel. The registration is disposed when
 * collection ends or fails.
 */
package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import java.util.LinkedHashSet

internal class SetFlowCollector<T>(private val get: () -> T) {

    suspend operator fun invoke(collector: FlowCollector<T>) {
        val setA = LinkedHashSet<Any>()
        val readObserver: (Any) -> Unit = { setA.add(it) }
        val ch = Channel<Set<Any>>(Channel.UNLIMITED)
        val c: (Set<Any>, Any) -> Unit = { set, _ -> ch.trySend(set) }
        with(SnapshotHolder) {
            advance(SnapshotHolder.AdvanceCallback.INSTANCE)
            synchronized(lock) { applyObservers.add(c) }
        }
        val handle = ObserverRegistration(c)
        try {
            var lastValue = read(readObserver)
            collector.emit(lastValue)
            while (true) {
                var received = ch.receive()
                var diff = false
                // Drains every queued change set before reading again, so a burst of applies
                // causes at most one read.
                while (true) {
                    diff = diff || setA.intersects(received)
                    received = ch.tryReceive().getOrNull() ?: break
                }
                if (diff) {
                    // Cleared first so that only states read by the latest computation trigger the
                    // next read.
                    setA.clear()
                    val newValue = read(readObserver)
                    if (newValue != lastValue) {
                        lastValue = newValue
                        collector.emit(lastValue)
                    }
                }
            }
        } finally {
            handle.dispose()
        }
    }

    // Computes the value inside a nested snapshot so every state read is passed to the observer.
    private fun read(readObserver: (Any) -> Unit): T {
        val snapshot = SnapshotHolder.current().takeNested(readObserver)
        try {
            val previous = snapshot.makeCurrent()
            try {
                return get()
            } finally {
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
    }

    /**
     * Scans the smaller set and looks each item up in the larger one; with sizes 2 and 50 this
     * costs at most 2 lookups.
     */
    private fun Set<Any>.intersects(other: Set<Any>) =
        if (size < other.size) any { it in other } else other.any { it in this }
}
