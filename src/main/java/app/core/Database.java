/*
 * A Room database with a one-thread executor that serializes its work. execute runs a task inside
 * runInTransaction on that thread and gives it a Transaction view exposing the dao. The result or
 * error is then posted to the main looper. Tasks run one at a time in submission order.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The database of the user's text-processing rules. Each task runs on the single database thread
 * inside a transaction; its result is handed to the main thread.
 */
public abstract class Database extends RoomDatabase {

    public static final String NAME = "text_processors";

    /**
     * Core and maximum size are both 1 and the queue is unbounded, so tasks wait in order and
     * never overlap. Core threads do not time out by default, so the thread stays alive.
     */
    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    /** What a task sees of the database. */
    public interface Transaction {
        AbstractTextProcessorDao dao();
    }

    public abstract AbstractTextProcessorDao dao();

    public static Database create(Context context) {
        // Each call builds a new instance with its own executor thread.
        return Room.databaseBuilder(context, Database.class, NAME).build();
    }

    /** Runs block with this database in a transaction on the database thread. */
    public final void execute(Function1<Transaction, ?> block) {
        // With a null callback, the result and any error are dropped.
        execute(block, null);
    }

    /**
     * Runs block on the database thread; callback, if any, gets its result or its failure on the
     * main thread.
     */
    public final void execute(Function1<Transaction, ?> block, Function2<Object, Throwable, ?> callback) {
        // The handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread called execute.
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Object result = null;
            Throwable failure = null;
            try {
                // Tasks reach the database only through the dao this view exposes.
                Transaction transaction = this::dao;
                // runInTransaction commits when the block returns and rolls back when it throws.
                // The thrown error is then caught below.
                result = runInTransaction(() -> block.invoke(transaction));
            } catch (Throwable error) {
                failure = error;
            }
            if (callback != null) {
                Object value = result;
                Throwable error = failure;
                // A block returning 5 posts (5, null), and a block that throws posts (null, its
                // error).
                main.post(() -> callback.invoke(value, error));
            }
        });
    }
}
