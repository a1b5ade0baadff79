/*
 * Posts a method call with JSON arguments to a JavaScript engine and returns a pending AdResponse.
 * A random UUID keys a WebMessageSink in the bridge's callback registry. The sink is registered
 * before the message is posted, so it is in place before any reply.
 */
package app.core;

import java.util.UUID;

import org.json.JSONObject;

public final class JsBridgeCall implements RemoteCallable {

    public final JsBridge bridge;

    public final String method;

    public final JSONObject args;

    public JsBridgeCall(JsBridge bridge, String method, JSONObject args) {
        this.bridge = bridge;
        this.method = method;
        this.args = args;
    }

    @Override
    public final AdRequest invoke(Object controller) {
        JsBridge bridge = this.bridge;
        String method = this.method;
        JSONObject args = this.args;
        JavascriptEngine engine = (WebViewJavascriptEngine) controller;
        CallbackRegistry registry = bridge.callbackRegistry;

        AdResponse request = new AdResponse();
        ServiceUtils config = AppContainer.instance.serviceUtils;

        var id = UUID.randomUUID().toString();
        var callback = new WebMessageSink(request);

        // The registry map is shared, so the write is done under its lock.
        synchronized (registry.lock) {
            registry.callbacks.put(id, callback);
        }

        // The posted payload is {"id": <uuid>, "args": <args>}, which ties a reply to its
        // callback.
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("args", args);
            engine.postMessage(method, json);
        } catch (Exception e) {
            request.setException(e);
        }

        return request;
    }
}
