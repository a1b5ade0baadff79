/*
 * Bundles the executor, scheduler and timer given at construction with an enabled flag that starts
 * true; because the flag is volatile, a write to it is visible to other threads.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorHolder {
   public final Executor executor;
   public final ScheduledExecutorService scheduler;
   public final AdRequest timer;
   public volatile boolean enabled = true;

   public ExecutorHolder(Dispatcher executor, ScheduledExecutorService scheduler, DefaultAdRequest timer) {
      this.executor = executor;
      this.scheduler = scheduler;
      this.timer = timer;
   }
}
