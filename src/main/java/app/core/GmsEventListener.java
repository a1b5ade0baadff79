/*
 * Handles events that arrive as a name-to-string map, in one of two modes chosen by the type code.
 * Type 0 converts ad metadata, given as a JSON info string, into a Bundle and hands it with its
 * name to a consumer. Any other type reads an action string and forwards reward grants and video
 * start or completion to a state listener.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GmsEventListener implements JsEventHandler {
    public final int type;
    public final Object target;

    public GmsEventListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void handle(Object obj, Map map) {
        RewardItem rewardItem = null;
        // In type 0 the target is cast to a metadata consumer; a null consumer turns the event
        // into a no-op.
        if (this.type == 0) {
            BundleStringConsumer bundleStringConsumer = (BundleStringConsumer) this.target;
            if (bundleStringConsumer != null) {
                String str = (String) map.get("name");
                // A missing name is logged and replaced with an empty string, so the event is
                // still delivered.
                if (str == null) {
                    Logger3.warn("Ad metadata with no name parameter.");
                    str = "";
                }
                Bundle bundle = null;
                // With no info key, or when the JSON fails to parse, the bundle stays null and an
                // error is logged instead of delivering anything.
                if (map.containsKey("info")) {
                    try {
                        bundle = JsonBundles.toBundle(new JSONObject((String) map.get("info")));
                    } catch (JSONException unused) {
                        Logger3.logCaught(6);
                    }
                }
                if (bundle == null) {
                    Logger3.error("Failed to convert ad metadata to Bundle.");
                } else {
                    bundleStringConsumer.accept(bundle, str);
                }
            }
        } else {
            // Actions other than grant, video_start and video_complete are ignored. video_start
            // calls onClose and video_complete calls onOpen.
            String action = (String) map.get("action");
            if ("grant".equals(action)) {
                try {
                    // A missing or non-numeric amount, or an empty type, leaves the reward null.
                    // The listener is still notified, with null.
                    int parseInt = Integer.parseInt((String) map.get("amount"));
                    String str2 = (String) map.get("type");
                    if (!TextUtils.isEmpty(str2)) {
                        rewardItem = new RewardItem(parseInt, str2);
                    }
                } catch (NumberFormatException unused2) {
                    Logger3.logCaught(5);
                }
                ((StateListener) this.target).onMessage(rewardItem);
            } else if ("video_start".equals(action)) {
                ((StateListener) this.target).onClose();
            } else if ("video_complete".equals(action)) {
                ((StateListener) this.target).onOpen();
            }
        }
    }
}
