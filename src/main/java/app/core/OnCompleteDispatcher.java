/*
 * Hands an error callback to the given executor when a task ends neither successfully nor
 * cancelled. Successful and cancelled tasks are ignored.
 */
package app.core;

import java.util.concurrent.Executor;

public final class OnCompleteDispatcher<TResult> implements TaskListener<TResult> {
    public final Executor taskScheduler;

    public final Object lock = new Object();

    public ErrorCallback2 onCompleteListener;

    public OnCompleteDispatcher(Executor executor, ErrorCallback2 errorCallback2) {
        this.taskScheduler = executor;
        this.onCompleteListener = errorCallback2;
    }

    @Override
    public final void onComplete(TaskHandle<TResult> task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            // The lock guards only the null check, so a listener cleared on another thread stops
            // the dispatch.
            synchronized (this.lock) {
                if (this.onCompleteListener == null) {
                    return;
                }
            }
            this.taskScheduler.execute(new ListenerRunnable(this, task));
        }
    }
}
