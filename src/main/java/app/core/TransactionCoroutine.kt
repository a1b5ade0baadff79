/*
 * Runs a block inside a database transaction while counting active requests in the coroutine's
 * RequestCounterContext. When that count drops back to zero, the context's cancelable is
 * cancelled.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

internal class TransactionCoroutine<R>(
    private val db: DatabaseConnection,
    private val block: suspend () -> R,
) {

    suspend fun run(scope: CoroutineScope): R {
        // The cast fails if the scope has no RequestCounterContext.
        val ctx = scope.coroutineContext[RequestCounterContext.Key] as RequestCounterContext
        ctx.counter.incrementAndGet()
        return try {
            db.beginTransaction()
            try {
                val result = block()
                // This line runs only when block returns normally. If block throws, endTransaction
                // still runs, but the transaction is not marked successful.
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }
        } finally {
            decrementAndRelease(ctx)
        }
    }

    private fun decrementAndRelease(context: RequestCounterContext) {
        val count = context.counter.decrementAndGet()
        when {
            count == 0 -> {
                context.cancelable.cancel()
            }
            count < 0 -> {
                // Transaction was already released or
                // never started!
                error("Transaction was never started or was already released.")
            }
        }
    }
}
