package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/** Creates executors that get a runtime shutdown hook. */
public final class ExecutorFactory {
  /**
   * Creates a single-thread executor that discards rejected tasks and registers a shutdown hook for it.
   *
   * @param name name passed to the thread factory and used in the shutdown hook's thread name
   * @return the unconfigurable executor service
   */
  public static ExecutorService newShutdownAwareExecutor(
      final String name) {
    // The counter starts at 1 and is shared with the thread factory.
    final AtomicLong atomicLong = new AtomicLong(1);
    final int threadcount = 1;
    final ThreadFactory threadFactory =
        new NamedThreadFactory(name, atomicLong);
    // Tasks submitted after shutdown or on rejection are dropped silently instead of raising an
    // exception.
    final RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.DiscardPolicy();
    // Wrapping hides the pool's setters so callers cannot change its size or policy.
    final ExecutorService delayingExecutor =
        Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(
                threadcount,
                threadcount,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory,
                rejectedHandler));
    // The hook's thread name includes the given name to tell hooks apart.
    Runtime.getRuntime()
        .addShutdownHook(
            new Thread(
                new ExecutorShutdownHook(name, delayingExecutor, TimeUnit.SECONDS),
                LineRenderer.concat("Crashlytics Shutdown Hook for ", name)));
    return delayingExecutor;
  }
}
