/*
 * Completes a TaskImpl from the producer side. setResult defers to the task, while the two try
 * variants set the outcome at most once under the task's lock and then flush its listeners outside
 * that lock.
 */
package app.core;

public final class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public final void setResult(TResult obj) {
        this.task.setResult(obj);
    }

    /**
     * A null exception is rejected before locking; a second completion attempt returns silently
     * and does not notify the listeners again.
     */
    public final void trySetException(Exception exc) {
        TaskImpl<TResult> task = this.task;
        if (exc == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exc;
        }
        task.listeners.flush(task);
    }

    public final void trySetResult(Object obj) {
        TaskImpl<TResult> task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = obj;
        }
        task.listeners.flush(task);
    }
}
