/*
 * Adapts JsonCallback results onto an AdResponse. Success forwards the JSON object, and a
 * JSONException thrown by succeed turns into fail. Errors become an AdFailure.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback implements JsonCallback {

    public final AdResponse callback;

    @Override
    public void onSuccess(JSONObject jsonResponse) {
        try {
            callback.succeed(jsonResponse);
        } catch (IllegalStateException e) {
        } catch (JSONException e) {
            callback.fail(e);
        }
    }

    @Override
    public void onError(String errorMessage) {
        try {
            // A null message gets the no-argument AdFailure; any other message, including an empty
            // one, is passed to the constructor.
            if(errorMessage == null) {
                callback.fail(new AdFailure());
            } else {
                callback.fail(new AdFailure(errorMessage));
            }
        } catch (IllegalStateException e) {
        }
    }

    public JsonResponseCallback(AdResponse callback) {
        this.callback = callback;
    }
}
