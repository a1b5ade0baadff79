/*
 * Sends events to a wrapped web view: each event is serialized to JSON, logged at debug level,
 * then posted as a message. reportCreation builds a creation event stamped with the caller's
 * timestamp before dispatching it.
 */
package app.core;

public final class AfmaEventDispatcher
{
    public AfmaEventDispatcher(WebViewHost webView)
    {
        this.webView = webView;
    }

    public final void reportCreation(long timestamp)
    {
        AfmaEvent event = new AfmaEvent("creation");

        event.timestamp = timestamp;
        // The reason is a fixed string, so every creation report carries the same reason and
        // differs only in its timestamp.
        event.reason = "nativeObjectNotCreated";

        this.dispatchEvent(event);
    }

    public final void dispatchEvent(AfmaEvent event)
    {
        String json = AfmaEvent.serialize(event);

        Logger3.debug("Dispatching AFMA event on publisher webview: ".concat(json));
        webView.postMessage(json);
    }

    public final WebViewHost webView;
}
