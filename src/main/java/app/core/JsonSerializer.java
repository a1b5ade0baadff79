package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts an object to a JSONObject and may throw JSONException.
 */
public interface JsonSerializer {
    JSONObject toJson(Object object) throws JSONException;
}
