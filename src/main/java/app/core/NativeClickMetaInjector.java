/*
 * Answers a JS event by dispatching "nativeClickMetaReady" with the holder's JSON. It sends an
 * empty JSON object when there is no holder or its JSON is null, and ignores the map.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public final class NativeClickMetaInjector implements JsEventHandler {
    @Override
    public final void apply(Object obj, Map map) {
        AdController controller = (AdController) obj;
        NativeClickMetaHolder holder = controller.getNativeClickMeta();
        JSONObject json;
        if (holder != null && (json = holder.toJson()) != null) {
            controller.dispatchEvent("nativeClickMetaReady", json);
        } else {
            controller.dispatchEvent("nativeClickMetaReady", new JSONObject());
        }
    }
}
