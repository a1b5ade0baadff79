/*
 * Writes a log message's "string" parameter to the debug log; a missing parameter is logged as
 * "null".
 */
package app.core;

import java.util.Map;

public final class LogMessageHandler implements JsEventHandler {
   @Override
   public final void handle(Object controller, Map params) {
      String message = (String)params.get("string");
      Logger3.d("Received log message: " + message);
   }
}
