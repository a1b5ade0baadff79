/*
 * Implements Mutator by setting isMutating for the duration of each mutate call. It delegates the
 * block to a SessionHolder, passing a DeltaReporter built on this scope.
 */
package app.core

class MutatorScope(
    val onDelta: (Float) -> Unit
) : Mutator {
    val isMutating = createDefaultStateHolder(
        false
    )

    val mutatorScope = DeltaReporter(this)

    val mutex = SessionHolder()

    override suspend fun mutate(
        priority: TokenType,
        block: suspend (FractionListener) -> Unit
    ){
        runSuspending {
            isMutating.value = true
            try {
                mutex.mutateWith(
                    mutatorScope,
                    priority,
                    block
                )
            } finally {
                // Resetting in finally clears the flag even on failure or cancellation.
                isMutating.value = false
            }
        }
    }
}
