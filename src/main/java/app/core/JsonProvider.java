/*
 * Anything that can render itself as a JSON object, possibly failing with JSONException.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonProvider {
    JSONObject toJson() throws JSONException;
}
