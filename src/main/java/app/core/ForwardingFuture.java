/*
 * Lets an AdRequest stand wherever a ResultWrapper is expected. Cancellation, completion state,
 * blocking reads, listener registration and toString all report exactly what the delegate reports.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Forwards every call to the wrapped future. */
public final class ForwardingFuture extends ResultWrapper {

    public final AdRequest delegate;

    public ForwardingFuture(AdRequest delegate) {
        // getClass() is called only so that a null delegate throws NullPointerException here at
        // construction, not later on first use.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Listeners run on the given executor when the delegate completes; nothing is kept in this
        // wrapper.
        this.delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }
}
