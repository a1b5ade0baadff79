/*
 * Bridges one continuation step between tasks. When the previous task finishes, the work is handed
 * to the given executor. The next task's outcome is then forwarded into the completion source as a
 * result, an exception or a cancellation.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, ErrorCallback2, Refreshable, ContinuationListener {
    public final Executor executor;
    public final Continuation2<TResult, Task<TContinuationResult>> continuation;
    public final TaskCompletionSource<TContinuationResult> completionSource;

    public ContinuationTask(Executor executor, Continuation2<TResult, Task<TContinuationResult>> continuation2, TaskCompletionSource<TContinuationResult> taskCompletionSource) {
        this.executor = executor;
        this.continuation = continuation2;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onContinue(Task task) {
        // The runnable is built with tag 7, this listener and the finished task, and the executor
        // decides where it runs.
        this.executor.execute(new IndexedRunnable(7, this, task));
    }

    @Override
    public final void onSuccess(TContinuationResult obj) {
        this.completionSource.setResult(obj);
    }

    @Override
    public final void onError(Exception exc) {
        this.completionSource.setException(exc);
    }

    @Override
    public final void refresh() {
        // Cancellation of the next task is passed on as cancellation of the completion source.
        this.completionSource.setCanceled();
    }
}
