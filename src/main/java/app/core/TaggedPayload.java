/*
 * Writes one stored payload into a destination chosen by kind. Kind 0 treats dest as a Bundle and
 * stores the payload as the ad_types string list. Any other kind treats dest as a JSONObject and
 * writes a non-empty string payload as adsid inside a pii object, fetched or created by JsonUtils.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedPayload implements PayloadBinder {
    public final int kind;
    public final Serializable payload;

    public TaggedPayload(Serializable payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void writeTo(Object dest) {
        // The casts are not checked against kind, so a dest or payload of the wrong type throws
        // ClassCastException, which the catch below does not handle.
        if (kind != 0) {
            JSONObject builder = (JSONObject) dest;
            try {
                String advertisingId = (String) payload;
                if (!TextUtils.isEmpty(advertisingId)) {
                    JsonUtils.getOrCreateObject("pii", builder).put("adsid", advertisingId);
                    return;
                }
                return;
            } catch (JSONException e) {
                // A JSON failure is only logged through DiagnosticLog, and the write is dropped.
                DiagnosticLog.log(5);
                return;
            }
        }
        ArrayList<String> adTypes = (ArrayList) payload;
        ((Bundle) dest).putStringArrayList("ad_types", adTypes);
    }
}
