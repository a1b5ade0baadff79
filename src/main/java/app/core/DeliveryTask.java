/*
 * Runnable that, when run, wraps its stored value in a new ValueWrapper and passes it to its
 * callback.
 */
package app.core;

public final class DeliveryTask implements Runnable {
   public final ValueCallback callback;
   public final Object value;

   /**
    * The value comes first here; the DefaultValueCallback is stored under the wider ValueCallback
    * type.
    */
   public DeliveryTask(Object value, DefaultValueCallback callback) {
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final void run() {
      ValueCallback target = this.callback;
      Object result = this.value;
      target.onValue(new ValueWrapper<>(result));
   }
}
