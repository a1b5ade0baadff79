package app.core;

public final class ActionHandler extends BaseActionHandler {
   public final ActionHost host;

   public ActionHandler(ActionHost host) {
      this.host = host;
   }

   /**
    * Runs the host's callback, which must be an ActionCallback; it takes no arguments, so the
    * config data is not passed on.
    */
   @Override
   public final void handle(ConfigData data) {
      ((ActionCallback) this.host.callback).invoke();
   }
}
