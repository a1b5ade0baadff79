/*
 * Maps each document to one outcome. It takes the document's Primary lock, asks the handler, and
 * releases the lock afterwards. Documents it cannot lock are reported as Locked.
 */
package app.core

suspend fun LockedStateMapper(
    inputs: List<DocumentInfo>,
    arbiter: ResultWaiter
): List<ResultWaiter.Outcome>{
    return inputs.map { source ->
        val id = source.id

        if (!LockRegistry.tryLock(id, LockRegistry.Kind.Primary)) {
            // Already locked elsewhere: report which kind of lock is held
            when {
                // Secondary is checked before Tertiary, and Primary is the fallback. For example,
                // an id held only under Tertiary yields Locked(Tertiary).
                LockRegistry.isLocked(id, LockRegistry.Kind.Secondary) ->
                    ResultWaiter.Outcome.Locked(LockRegistry.Kind.Secondary)
                LockRegistry.isLocked(id, LockRegistry.Kind.Tertiary) ->
                    ResultWaiter.Outcome.Locked(LockRegistry.Kind.Tertiary)
                else ->
                    ResultWaiter.Outcome.Locked(LockRegistry.Kind.Primary)
            }
        } else {
            try {
                try {
                    if (arbiter.handler.handle(source.id)) {
                        ResultWaiter.Outcome.Success
                    } else {
                        ResultWaiter.Outcome.Skipped
                    }
                } catch (e: Exception) {
                    // Catching here means one failing document does not abort the map, so the
                    // later inputs are still handled.
                    ResultWaiter.Outcome.Failed(e)
                }
            } finally {
                // This runs even when a non-Exception throwable escapes the inner catch.
                LockRegistry.unlock(id, LockRegistry.Kind.Primary)
            }
        }
    }
}
