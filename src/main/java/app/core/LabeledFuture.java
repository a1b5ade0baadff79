/*
 * Wraps an ObservableFuture with a label and a key. Every future operation, including listeners,
 * cancellation and both get variants, is forwarded unchanged to the delegate; only toString
 * differs.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class LabeledFuture implements ObservableFuture {
    public final ObservableFuture delegate;
    public final String label;
    public final Object key;

    public LabeledFuture(Object obj, String str, ObservableFuture tga) {
        this.key = obj;
        this.label = str;
        this.delegate = tga;
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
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
        // This uses the wrapper's own identity hash, not the delegate's, so two labels around one
        // future print distinct names: the label, then @, then a number.
        return this.label + "@" + System.identityHashCode(this);
    }

    @Override
    public Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}
