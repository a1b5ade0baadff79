/*
 * Runs a function against the database taken from RoomDataBase.instanceHolder, on whatever thread
 * calls it, and returns the function's result.
 */
package app.core;

import eltatro.T2S.db.RoomDataBase;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable {

    public final Function1 task;

    public DatabaseCallable(Function1 task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        Function1 task = this.task;
        RoomDataBase database = (RoomDataBase) RoomDataBase.instanceHolder.acquire();
        try {
            return task.invoke(database);
        } finally {
            // Closes the database even when the task throws, so the exception still reaches the
            // caller.
            database.close();
        }
    }
}
