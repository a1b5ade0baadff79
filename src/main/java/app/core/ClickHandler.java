/*
 * Handles a click message from an ad controller. It first notifies the tracker with the message
 * parameters, then resolves the "u" URL through GmsgHelper and hands the result to a ClickAction
 * that runs on Tags.executor.
 */
package app.core;

import java.util.Map;

public final class ClickHandler implements JsEventHandler {
   public final ActionListener tracker;

   @Override
   public final void handle(Object controllerObj, Map params) {
      AdController controller = (AdController)controllerObj;
      GmsgHelper.notifyListener(params, this.tracker);
      String url = (String)params.get("u");
      // A message without "u" is only logged, but the tracker has still been notified by the line
      // above.
      if (url == null) {
         Logger3.e("URL missing from click GMSG.");
      } else {
         // The ClickAction gets the controller together with the click sink and URL resolver given
         // at construction.
         AppUtils3.addListenerTo(GmsgHelper.resolveUrl(controller, url), new ClickAction(controller, this.clickListener, this.urlResolver), Tags.executor);
      }
   }

   public final ClickSink clickListener;
   public final UrlResolver urlResolver;

   public ClickHandler(ActionListener tracker, ClickSink clickListener, UrlResolver urlResolver) {
      this.tracker = tracker;
      this.clickListener = clickListener;
      this.urlResolver = urlResolver;
   }
}
