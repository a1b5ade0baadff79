/*
 * Runs submitted work on at most one background thread, in the order it was queued, and shares
 * that executor through a single static instance.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CachedSingleExecutor extends ThreadPoolExecutor {
    public static final CachedSingleExecutor INSTANCE = new CachedSingleExecutor();

    public CachedSingleExecutor() {
        // Core size 0 and max size 1 with an unbounded queue: one worker starts when work arrives,
        // later tasks wait in the queue, and the idle thread ends after 5 minutes.
        super(0, 1, 5, TimeUnit.MINUTES, new LinkedBlockingQueue(), new CachedThreadFactory());
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        return new TaskFuture(runnable, value);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new TaskFuture(callable);
    }

    /**
     * Shutdown is a no-op, so the shared INSTANCE keeps accepting tasks.
     */
    @Override
    public final void shutdown() {
    }

    @Override
    public final Future submit(Runnable runnable, Object value) {
        // Wraps the task in the same TaskFuture type that newTaskFor builds, so both submit paths
        // and newTaskFor return futures of one type.
        TaskFuture future = new TaskFuture(runnable, value);
        execute(future);
        return future;
    }

    @Override
    public final Future submit(Callable callable) {
        TaskFuture future = new TaskFuture(callable);
        execute(future);
        return future;
    }
}
