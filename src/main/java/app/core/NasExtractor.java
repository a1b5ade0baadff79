/*
 * A mapper that takes a JSON object and returns its "nas" field as a string. JSONObject.optString
 * returns an empty string when the key is missing.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONObject;

public final class NasExtractor implements Mapper {

    public static final NasExtractor INSTANCE = new NasExtractor();

    @Override
    public final Object apply(Object it) {
        JSONObject jSONObject = (JSONObject) it;
        ArrayList entries = ListHolder.entries;
        return jSONObject.optString("nas");
    }
}
