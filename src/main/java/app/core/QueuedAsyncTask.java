/*
 * AsyncTask base that chains queued tasks. When a task finishes, onPostExecute hands off to
 * runNextTask, which takes the next pending task from the shared queue state, marks it current,
 * and starts it on the queue's executor. Without a queue state, no chaining happens.
 */
package app.core;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class QueuedAsyncTask extends AsyncTask {
    public TaskQueue2 queueState;
    public final ThreadPool threadPool;

    public QueuedAsyncTask(ThreadPool pool) {
        threadPool = pool;
    }

    public void runNextTask(String queueID) {
        if (this.queueState != null) {
            this.queueState.current = null;
            // The pending collection must be an ArrayDeque. poll returns null when it is empty,
            // which leaves current null and ends the chain.
            final QueuedAsyncTask next = (QueuedAsyncTask) ((ArrayDeque) this.queueState.pending).poll();
            this.queueState.current = next;
            // An AsyncTask can be executed only once, so each queued entry must be a fresh
            // instance. The executor must be a ThreadPoolExecutor.
            if (next != null)
                next.executeOnExecutor((ThreadPoolExecutor) queueState.executor);
        }
    }

    @Override
    public void onPostExecute(Object o) {
        // The task's result must be a String, or the cast throws ClassCastException.
        final String queueID = (String) o;
        runNextTask(queueID);
    }
}
