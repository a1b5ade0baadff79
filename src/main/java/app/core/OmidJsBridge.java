/*
 * Builds a javascript: URL that calls a named function on window.omidBridge with the given
 * arguments, doing nothing in the page when that object is undefined, and loads the URL into the
 * WebView. The URL is loaded directly when the WebView has no handler or the caller is already on
 * its looper. Otherwise it is posted as a LoadUrlTask.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class OmidJsBridge {
  public static void callBridge(WebView webView, String message, Object... args) {
    // With a null WebView the method returns without loading anything.
    if (webView == null) {
      String error = "The WebView is null for ".concat(message);
      if (OmidDebug.enabled) {
        TextUtils.isEmpty(error);
      }
      return;
    }

    // For example, message "x" with args "a", 5 and null yields javascript:
    // if(window.omidBridge!==undefined){omidBridge.x("a",5,"")}.
    StringBuilder messageBuilder = new StringBuilder(128);
    messageBuilder.append("javascript: if(window.omidBridge!==undefined){omidBridge.").append(message).append("(");

    int argsLength = args.length;
    if (argsLength > 0) {
      for (int i = 0; i < argsLength; ++i) {
        Object arg = args[i];

        String strValue;
        if (arg == null) {
          // A null argument becomes an empty JavaScript string literal.
          strValue = "\"\"";
          messageBuilder.append(strValue);
        } else if (arg instanceof String) {
          strValue = arg.toString();
          // JSON objects are passed as they are, other strings get quoted
          if (!strValue.startsWith("{")) {
            messageBuilder.append('"').append(strValue).append('"');
          } else {
            messageBuilder.append(strValue);
          }
        } else {
          // Other objects are written in their toString form, unquoted, such as 5 or true.
          messageBuilder.append(arg);
        }

        messageBuilder.append(",");
      }

      // drop the trailing comma
      messageBuilder.setLength(messageBuilder.length() - 1);
    }

    messageBuilder.append(")}");
    String script = messageBuilder.toString();
    Handler handler = webView.getHandler();
    // the script must be loaded on the WebView's own thread
    if (handler != null && Looper.myLooper() != handler.getLooper()) {
      handler.post(new LoadUrlTask(webView, script));
    } else {
      webView.loadUrl(script);
    }
  }
}
