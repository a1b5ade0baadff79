/*
 * Handles an httpTrack message: the URL under key "u" is queued as a TrackingEvent when the
 * target's style enables offline tracking, and otherwise pinged at once through the UrlPinger.
 */
package app.core;

import java.util.Map;

public final class HttpTrackHandler implements JsEventHandler {

    public final UrlPinger callback;
    public final EventQueue eventLogger;

    public HttpTrackHandler(UrlPinger pinger, EventQueue eventQueue) {
        this.callback = pinger;
        this.eventLogger = eventQueue;
    }

    @Override
    public final void handle(Object obj, Map map) {
        UrlPinger callback = this.callback;
        EventQueue logger = this.eventLogger;
        StyleHolder template = (StyleHolder) obj;
        String urlString = (String) map.get("u");
        // Without a URL nothing is queued or pinged; only an error is logged.
        if (urlString == null) {
            Logger3.error("URL missing from httpTrack GMSG.");
            return;
        }
        if (template.getStyle().offlineTracking) {
            AppContainer appContainer = AppContainer.instance;
            appContainer.clock.getClass();
            // The target must also be a WebViewHost, because the event takes its config id; the
            // event stores the current wall-clock time and kind 2.
            logger.add(new TrackingEvent(System.currentTimeMillis(), ((WebViewHost) template).getConfig().id, urlString, 2));
        } else {
            callback.ping(urlString, null);
        }
    }
}
