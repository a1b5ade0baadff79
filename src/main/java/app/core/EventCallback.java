/*
 * Receives a named event with its parameters given either as a Map or as a JSONObject.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

public interface EventCallback {
    void onMapEvent(String event, Map params);
    void onJsonEvent(String event, JSONObject params);
}
