/*
 * Task provider of type 21 whose run submits a TaskCallable, tagged 1 and bound to this runner, to
 * the executor and returns the request it gives back.
 */
package app.core;

public final class TaskRunner3 implements TaskProvider {
   public final TaskExecutorService executor;
   public final TargetingInfo targeting;

   public TaskRunner3(ScheduledTaskExecutor executor, TargetingInfo targeting) {
      super();
      this.executor = executor;
      this.targeting = targeting;
   }

   @Override
   public final AdRequest run() {
      return this.executor.submitTask(new TaskCallable(1, this));
   }

   @Override
   public final int getType() {
      return 21;
   }
}
