/*
 * Forwards execute and every ExecutorService lifecycle call straight to a wrapped delegate; the
 * only addition is a toString that appends the delegate.
 */
package app.core;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceWrapper extends ForwardingExecutorBase {

    public final ExecutorService delegate;

    public ExecutorServiceWrapper(ExecutorService delegate) {
        // getClass throws NullPointerException here when delegate is null, so a bad argument fails
        // at construction instead of on first use.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        // Yields the base string followed by the delegate's own string in square brackets.
        return super.toString() + "[" + this.delegate + "]";
    }
}
