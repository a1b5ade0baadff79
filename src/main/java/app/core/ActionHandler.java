package app.core;

public final class ActionHandler extends BaseActionHandler {
   public final ActionHost host;

   public ActionHandler(ActionHost host) {
      this.host = host;
   }

   /**
    * Hands the config data to the host's callback, which must be an ActionCallback.
    */
   @Override
   public final void handle(ConfigData data) {
      ((ActionCallback) this.host.callback).onConfigData(data);
   }
}
