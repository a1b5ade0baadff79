/*
 * Wraps a scheduled future as a disposable handle. cancel passes false, so a task already running
 * is not interrupted, and toString shows the future inside brackets.
 */
package app.core;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements DisposableHandle {
   public final Future<?> future;

   public DisposableFutureHandle(ScheduledFuture future) {
      this.future = future;
   }

   @Override
   public final void cancel() {
      this.future.cancel(false);
   }

   @Override
   public final String toString() {
      return StringBuilderFactory.create("DisposableFutureHandle[").append(this.future).append(']').toString();
   }
}
