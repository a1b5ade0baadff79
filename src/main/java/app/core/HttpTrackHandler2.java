/*
 * Singleton handler for an httpTrack message. It reads the URL from the "u" entry and, if the
 * entry is missing, logs a warning and stops. Otherwise it starts a DeferredInit with the host's
 * context, its web view's info and that URL.
 */
package app.core;

import java.util.Map;

public final class HttpTrackHandler2 implements JsEventHandler {
    public static final HttpTrackHandler2 INSTANCE = new HttpTrackHandler2();

    @Override
    public final void handle(Object obj, Map map) {
        // The target must be both a ContextHolder2 and a WebViewHost, since it is cast to each
        // one.
        ContextHolder2 contextHolder2 = (ContextHolder2) obj;
        JsEventHandlerGroup handlers = JsEventHandlers.DEFAULT;
        String str = (String) map.get("u");
        if (str == null) {
            Logger3.warn("URL missing from httpTrack GMSG.");
            return;
        }
        new DeferredInit(contextHolder2.getContext(), ((WebViewHost) contextHolder2).getWebView().info, str).start();
    }
}
