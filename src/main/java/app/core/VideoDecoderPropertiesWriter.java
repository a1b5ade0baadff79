/*
 * Adds the decoder map, converted to JSON, under the "video_decoders" key of a given JSONObject.
 * On a JSON error the failure is logged and the key is left out.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoDecoderPropertiesWriter implements Binder2 {
    public final Map decoders;

    public VideoDecoderPropertiesWriter(HashMap hashMap) {
        decoders = hashMap;
    }

    @Override
    public final void accept(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            jSONObject.put("video_decoders", ClientRegistry.INSTANCE.jsonUtils.mapToJson(decoders));
        } catch (JSONException e) {
            // String.valueOf turns a null message into the text "null".
            Logger2.log("Could not encode video decoder properties: ".concat(String.valueOf(e.getMessage())));
        }
    }
}
