package app.core;

public final class ResultHolderFactory {
   public static ResultHolder create(Task task) {
      // The holder is returned at once. The listener registered on task completes it with the
      // task's result, its exception or its cancellation.
      ResultHolder holder = new ResultHolder(task);
      task.addListener(SuccessListeners.INSTANCE, new OnCompleteListener() {
         @Override
         public final void onComplete(Task completed) {
            if (completed.isCanceled()) {
               holder.cancel(false);
            } else if (completed.isSuccessful()) {
               holder.trySetResult(completed.getResult());
            } else {
               holder.trySetException(completed.getException());
            }
         }
      });
      return holder;
   }
}
