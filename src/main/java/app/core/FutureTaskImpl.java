/*
 * Runnable future whose work lives in a FutureDelegate built from a Callable or a FutureCallable;
 * run executes it, afterDone cancels it on an interrupting cancellation, and both then drop the
 * reference.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class FutureTaskImpl extends BaseAdsHelper implements RunnableFuture {
    /**
     * Volatile, so a delegate cleared by run or afterDone on one thread reads as null on other
     * threads, and any later run call then does nothing.
     */
    public volatile FutureDelegate delegate;

    public FutureTaskImpl(Callable callable) {
        this.delegate = new CallableDelegate(this, callable);
    }

    public FutureTaskImpl(FutureCallable futureCallable) {
        this.delegate = new RunnableDelegate(this, futureCallable);
    }

    @Override
    public final String pendingToString() {
        FutureDelegate task = delegate;
        if (task != null) {
            return "task=[" + task + "]";
        }
        return super.pendingToString();
    }

    @Override
    public final void afterDone() {
        Object state = value;
        // Only a cancellation recorded with interrupted set cancels the delegate.
        boolean interrupted = state instanceof CancellationState && ((CancellationState) state).interrupted;
        if (interrupted) {
            FutureDelegate task = delegate;
            if (task != null) {
                task.cancel();
            }
        }
        delegate = null;
    }

    @Override
    public final void run() {
        FutureDelegate task = delegate;
        if (task != null) {
            task.run();
        }
        delegate = null;
    }
}
