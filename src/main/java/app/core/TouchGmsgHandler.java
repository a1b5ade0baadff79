/*
 * Handles a touch message by parsing three integer parameters and passing them to the web view's
 * touch forwarder.
 */
package app.core;

import java.util.Map;

/**
 * Forwards a touch described by the "tx", "ty" and "td" gmsg parameters.
 */
public final class TouchGmsgHandler implements JsEventHandler {

  @Override
  public void handle(Object target, Map params) {
    GmsgWebView webView = (GmsgWebView) target;
    CloseGmsgHandler handler = GmsgHandlers.CLOSE_HANDLER;

    String tx = (String) params.get("tx");
    String ty = (String) params.get("ty");
    String td = (String) params.get("td");

    try {

      // A missing or non-numeric parameter makes parseInt throw NumberFormatException, which is
      // logged, and no touch is dispatched.
      int x = Integer.parseInt(tx);
      int y = Integer.parseInt(ty);
      int d = Integer.parseInt(td);
      TouchForwarder forwarder = webView.getTouchForwarder();

      // Without a forwarder the touch is silently dropped.
      if (forwarder != null) {
        forwarder.receiver.dispatchTouch(x, y, d);
      }
    } catch (NumberFormatException e) {

      Logger3.error("Could not parse touch parameters from gmsg.");
    }
  }

  public TouchGmsgHandler(){
  }

  public static final TouchGmsgHandler INSTANCE = new TouchGmsgHandler();
}
