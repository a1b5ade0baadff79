/*
 * Action that, when run, calls subscribeAll on the subscriber stored at construction.
 */
package app.core;

public final class SubscribeAllAction implements Action {
   public final SetSubscriber subscriber;

   public SubscribeAllAction(SetSubscriber subscriber) {
      super();
      this.subscriber = subscriber;
   }

   @Override
   public final void run() {
      this.subscriber.subscribeAll();
   }
}
