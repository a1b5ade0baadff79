package app.core

import androidx.room.RoomDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.withContext

class DatabaseHolder<RDB : RoomDatabase>(val factory: DatabaseFactory<RDB>) {
    @Volatile
    var closed: Boolean = false
        private set
    val database = factory.acquire()
    fun scheduleClose() {
        // Only the first call schedules the delayed close; later calls return at once.
        if (closed) {
            return
        }
        closed = true
        // The holder's reference is released off the main thread, 5 s later.
        MainHandler.postDelayed(
            { Dispatchers.IO.asExecutor().execute { factory.release() } },
            5000L
        )
    }

    suspend fun <R> executeInTransaction(
        inTransaction: Boolean,
        block: (RDB) -> R,
    ): Result<R> = withContext(Dispatchers.IO) {
        // Every call takes its own reference on the factory's database, separate from the
        // holder's database property.
        val database = factory.acquire()
        try {
            // Opens the database (and runs its migrations) before any work starts.
            database.openHelper.writableDatabase
            val result: Result<R>
            try {
                if (inTransaction) {
                    database.beginTransaction()
                }
                // Failures of the block are returned as a result; cancellation propagates.
                result = try {
                    Result.success(block(database))
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation is not turned into a failed result.
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                if (inTransaction && result.isSuccess) {
                    // Marked successful only when the block succeeded; a failed block or a
                    // cancellation leaves the transaction unmarked, so it rolls back.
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
            factory.release()
        }
    }
}
