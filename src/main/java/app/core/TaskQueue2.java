/*
 * A serial queue for QueuedAsyncTask jobs. enqueue adds a task to the pending deque and, when
 * nothing is current, starts the head on a one-thread executor. A second constructor instead fills
 * the same untyped fields with worker objects built from the application context and a
 * ConfigSource. getInstance lazily creates one shared instance that way, under the class lock.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue2 {
    public static TaskQueue2 instance;

    public Object workQueue;
    public Object executor;
    public Object pending;
    public Object current;

    public TaskQueue2() {
        this.pending = new ArrayDeque<>();
        this.current = null;
        this.workQueue = new LinkedBlockingQueue<>();
        // A core and maximum pool size of 1 over an unbounded LinkedBlockingQueue give a single
        // worker thread, so submitted tasks run one after another.
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, (BlockingQueue) this.workQueue);
    }

    public TaskQueue2(Context context, ConfigSource configSource) {
        // The application context outlives any Activity, so the shared instance holds no Activity.
        Context applicationContext = context.getApplicationContext();
        this.workQueue = new JobWorker(applicationContext, configSource);
        this.executor = new LocalWorker(applicationContext, configSource);
        this.pending = new FileWorker(applicationContext, configSource);
        this.current = new OutboxWorker(applicationContext, configSource);
    }

    public static synchronized TaskQueue2 getInstance(Context context, ConfigSource configSource) {
        if (instance == null) {
            instance = new TaskQueue2(context, configSource);
        }
        return instance;
    }

    // Queues the task and starts the next one when nothing is running.
    public final void enqueue(QueuedAsyncTask task) {
        task.queueState = this;
        ((ArrayDeque) pending).add(task);
        if (((QueuedAsyncTask) current) == null) {
            // On an idle queue, the polled head is the task just added.
            AsyncTask next = (QueuedAsyncTask) ((ArrayDeque) pending).poll();
            current = next;
            if (next != null) {
                next.executeOnExecutor((ThreadPoolExecutor) executor);
            }
        }
    }
}
