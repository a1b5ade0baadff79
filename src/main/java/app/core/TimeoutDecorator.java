/*
 * Wraps another signal source: each fetch adds an optional timeout and an error handler, while the
 * type passes through unchanged.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutDecorator implements SignalSource {
    public final SignalSource delegate;
    public final long timeoutMillis;
    public final ScheduledExecutorService scheduler;

    public TimeoutDecorator(SignalSource delegate, long j, ScheduledExecutorService scheduler) {
        this.delegate = delegate;
        this.timeoutMillis = j;
        this.scheduler = scheduler;
    }

    @Override
    public final AdRequest fetch() {
        AdRequest a = delegate.fetch();
        long j = timeoutMillis;
        // Only a positive timeoutMillis schedules a timeout; 0 or a negative value leaves the
        // request unbounded.
        if (j > 0) {
            a = AppUtils3.scheduleTimeout(a, j, TimeUnit.MILLISECONDS, scheduler);
        }
        // Any Throwable from the request is routed to SignalErrorHandler on the default executor.
        return AppUtils3.createAsyncCallWithSpecs(a, Throwable.class, SignalErrorHandler.INSTANCE, Tags.DEFAULT_EXECUTOR);
    }

    @Override
    public final int getType() {
        return delegate.getType();
    }
}
