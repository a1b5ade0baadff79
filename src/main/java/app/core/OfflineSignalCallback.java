/*
 * Callback that runs a database task once the offline signal database is available and logs any
 * failure.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class OfflineSignalCallback implements Handler2 {
    public final DatabaseTask task;

    public OfflineSignalCallback(DatabaseTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object obj) {
        SQLiteDatabase result = (SQLiteDatabase) obj;
        // Catches any exception the task throws, so a failing task is logged instead of reaching
        // the callback's caller.
        try {
            this.task.execute(result);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // throwing.
            Logger3.error("Error executing function on offline signal database: ".concat(String.valueOf(e.getMessage())));
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        Logger3.error("Failed to get offline signal database: ".concat(String.valueOf(error.getMessage())));
    }
}
