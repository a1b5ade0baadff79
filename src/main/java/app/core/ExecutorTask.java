/*
 * Runs a Callable for a ListenableTask and passes its outcome back to that task. A normal result
 * is stored on the task. An ExecutionException is unwrapped to its cause and recorded as a
 * failure. A CancellationException cancels the task instead. Both owner and future refer to the
 * same task.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class ExecutorTask extends FutureDelegate {
   public final ListenableTask owner;
   public final ListenableTask future;
   public final Executor executor;
   public final Callable callable;

   public ExecutorTask(ListenableTask task, Callable callable, Executor executor) {
      super();
      this.owner = task;
      this.future = task;
      this.executor = Objects.requireNonNull(executor);
      this.callable = callable;
   }

   @Override
   public final Object call() throws Exception {
      return this.callable.call();
   }

   @Override
   public final String pendingToString() {
      return this.callable.toString();
   }

   @Override
   public final void setException(Throwable error) {
      // The task's pending link is cleared before any outcome is published, so the finished task
      // no longer refers to this runner.
      this.future.pending = null;
      if (error instanceof ExecutionException) {
         // The failure stored on the task is the underlying cause, not the wrapper exception.
         error = error.getCause();
      } else if (error instanceof CancellationException) {
         // A cancelled run leaves the task cancelled, not failed, so it returns before setFailure
         // is reached.
         this.future.cancel(false);
         return;
      }

      this.future.setFailure(error);
   }

   @Override
   public final void set(Object result) {
      this.future.pending = null;
      this.owner.setResult(result);
   }

   @Override
   public final boolean isDone() {
      // Whether this runner is done depends entirely on the task it feeds.
      return this.future.isDone();
   }
}
