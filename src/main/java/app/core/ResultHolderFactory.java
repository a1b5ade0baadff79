package app.core;

public final class ResultHolderFactory {
   public static ResultHolder create(Task task) {
      // The holder is returned at once. The ResultSetter listener registered on task writes into
      // it.
      ResultHolder holder = new ResultHolder(task);
      task.addListener(SuccessListeners.INSTANCE, new ResultSetter(7, holder));
      return holder;
   }
}
