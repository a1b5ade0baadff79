/*
 * Acquires a slot from gate. The first caller queues the gate's entry on the host loop. A negative
 * counter routes the request through exclusive waiting; otherwise acquire runs, the loop flushes,
 * and a released gate overrides the result.
 */
package app.core

suspend fun waitForSlot(gate: SlotGate<Any>, id: SlotSource.Request<Int>): SlotSource.AcquireResult {

    if (gate.flag.compareAndSet(false, true)) {
        val loop = gate.owner.host
        loop.enqueue(HostLoop.EntryWrapper(loop, gate.entry))
    }

    val prev = gate.counter.get()

    if (prev < 0) {
        return runExclusive(gate.owner) { awaitSlot(gate, id) }
    }

    val result = acquire(gate, id, prev)

    val loop = gate.owner.host
    loop.flush()
    loop.syncTask.run()

    return if (gate.state.isReleased) releasedResult else result
}
