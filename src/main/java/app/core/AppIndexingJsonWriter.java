/*
 * Merges a stored JSON object into the object that getOrCreateObject returns for the
 * "content_info" key of each JSON passed to write. A JSON error stops the merge and logs a
 * warning, and keys already copied stay in place.
 */
package app.core;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppIndexingJsonWriter implements Binder2 {
    public final JSONObject contentInfo;
    public AppIndexingJsonWriter(JSONObject contentInfoJsonObject) {
        contentInfo = contentInfoJsonObject;
    }

    @Override
    public final void write(Object incomingJsonObject) {
        // The argument must be a JSONObject; anything else throws ClassCastException outside the
        // try.
        JSONObject incomingJSONObject = (JSONObject)incomingJsonObject;
        try {
            JSONObject finded = JsonUtils.getOrCreateObject("content_info", incomingJSONObject);
            JSONObject keecks = contentInfo;
            Iterator<String> iterator = keecks.keys();
            while (iterator.hasNext()) {
                String JSONName = iterator.next();
                // put replaces any value already held under the same key, so the stored values
                // win.
                finded.put(JSONName, keecks.get(JSONName));
            }
        } catch (JSONException e) {
            Logger2.warn("Failed putting app indexing json.");
        }

    }
}
