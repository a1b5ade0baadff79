package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DatabaseHolder<RDB : AppDatabase>(val factory: DatabaseFactory<RDB>) {
    @Volatile
    private var closed: Boolean = false
    val database = factory.create()
    fun scheduleClose() {
        // Only the first call schedules the delayed close; later calls return at once.
        if (closed) {
            return
        }
        closed = true
        MainHandler.postDelayed(
            TaskRunner6(2, this),
            5000L
        )
    }

    companion object {
        suspend fun <RDB : AppDatabase, R> executeInTransaction(
            holder: DatabaseHolder<RDB>,
            inTransaction: Boolean,
            block: RDB.() -> R,
        ): Result<R> = withContext(Dispatchers.IO) {
            // Every call creates its own database from the factory, separate from the holder's
            // database property.
            val database = holder.factory.create()
            try {
                database.helper.prepare()
                val result: Result<R>
                try {
                    if (inTransaction) {
                        database.beginTransaction()
                    }
                    // Failures of the block are returned as a result; cancellation propagates.
                    result = try {
                        Result.success(database.block())
                    } catch (e: CancellationException) {
                        // Rethrown so coroutine cancellation is not turned into a failed result.
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    if (inTransaction) {
                        // Marked successful even when the block failed, because that failure is
                        // caught above; only a cancellation skips this and leaves the transaction
                        // unmarked.
                        database.setTransactionSuccessful()
                    }
                } finally {
                    if (inTransaction) {
                        database.endTransaction()
                    }
                }
                result
            } finally {
                // Release runs on every exit, including a failed prepare or a cancellation.
                holder.factory.release()
            }
        }
    }
}
