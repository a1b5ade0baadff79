package app.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/*
 *  Runs the producer block with a scope bound to the given state and the caller's coroutine context.
 */
class ScopedFlowCollector(
    val block: suspend StateProducerScope<Any?>.() -> Unit,
    val state: MutableState<Any?>
) {
    /**
     * Each call builds a new collector over the same state, and the block runs in the caller's
     * coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        ScopedCollector(state, scope.coroutineContext).block()
}
