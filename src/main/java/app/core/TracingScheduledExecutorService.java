/*
 * Decorates a ScheduledExecutorService by wrapping each scheduled task first: FutureTaskImpl for
 * one-shot work and RepeatingTask for periodic work. The wrapper is scheduled on the delegate. The
 * caller gets a ScheduledFutureWrapper pairing the wrapper with the delegate's ScheduledFuture.
 * Other executor methods come from ExecutorServiceWrapper.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TracingScheduledExecutorService extends ExecutorServiceWrapper implements ScheduledExecutorService {
    /**
     * The same executor given to super, kept here with its scheduling type.
     */
    public final ScheduledExecutorService delegate2;

    public TracingScheduledExecutorService(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
        this.delegate2 = scheduledExecutorService;
    }

    @Override
    public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Executors.callable adapts the Runnable into a Callable returning null, so both one-shot
        // overloads share FutureTaskImpl.
        FutureTaskImpl futureTaskImpl = new FutureTaskImpl(Executors.callable(runnable, null));
        return new ScheduledFutureWrapper(futureTaskImpl, this.delegate2.schedule(futureTaskImpl, delay, timeUnit));
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        FutureTaskImpl futureTaskImpl = new FutureTaskImpl(callable);
        return new ScheduledFutureWrapper(futureTaskImpl, this.delegate2.schedule(futureTaskImpl, delay, timeUnit));
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        RepeatingTask repeatingTask = new RepeatingTask(runnable);
        // At a fixed rate, runs start every period counted from initialDelay; with a fixed delay,
        // as below, each wait is measured from the end of the previous run.
        return new ScheduledFutureWrapper(repeatingTask, this.delegate2.scheduleAtFixedRate(repeatingTask, initialDelay, period, timeUnit));
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        RepeatingTask repeatingTask = new RepeatingTask(runnable);
        return new ScheduledFutureWrapper(repeatingTask, this.delegate2.scheduleWithFixedDelay(repeatingTask, initialDelay, delay, timeUnit));
    }
}
