/*
 * Wraps another ComposeFactory so that each create call first waits on the MutexState gate and
 * then delegates to the wrapped factory.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class MutexElement(
    val factory: ComposeFactory
) : ComposeFactory {
    val mutexState = MutexState()

    override val key: CoroutineContext.Key<*>
        get() = ComposeFactory

    override suspend fun <R> create(
        tag: (Long) -> R,
    ): R {
        // Waits until the gate is open before handing the call to the wrapped factory.
        val gate = mutexState
        // isOpen is read under the gate's lock, and the caller suspends only when it is closed.
        val gateAlreadyOpen = synchronized(gate.lock) {
            gate.isOpen
        }
        if (!gateAlreadyOpen) {
            suspendCancellableCoroutine<Unit> { contSlot ->
                synchronized(gate.lock) {
                    // The continuation is registered under the same lock so that it joins awaiters
                    // safely alongside other callers.
                    gate.awaiters.add(contSlot)
                }
                // On cancellation, a MutexCancelHandler receives both the gate and this
                // continuation.
                contSlot.invokeOnCancellation(MutexCancelHandler(gate, contSlot))
            }
        }
        return factory.create(tag)
    }
}
