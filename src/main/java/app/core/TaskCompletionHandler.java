/*
 * Copies a finished task's outcome into the completion source: a success goes through trySetResult
 * and a failure through setException.
 */
package app.core;

import java.util.Objects;

/*
 * Forwards a finished task's result or exception to a completion source.
 */
public final class TaskCompletionHandler implements Continuation2 {
    public final TaskCompletionSource completionSource;

    public TaskCompletionHandler(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final Object continueWith(Task task) {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception; if it has none, this throws
            // NullPointerException and the source is left incomplete.
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        return null;
    }
}
