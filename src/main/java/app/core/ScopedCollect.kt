/*
 * Stores the caller's coroutine scope on target, then runs block with target as its argument.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class ScopedCollect(
    private val target: ScopeState,
    private val block: suspend (ScopeReceiver) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        target.scope = scope
        block(target)
    }
}
