/*
 * Answers a JavaScript "openableIntents" request by checking which described intents have a
 * matching activity on the device. The message's "data" string holds an "intents" array. Each
 * entry becomes an Intent and is resolved through the PackageManager, and its "id" maps to true or
 * false in one JSON object. That object is sent back through the receiver's onJsonEvent.
 */
package app.core;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpenableIntentsHandler implements JsEventHandler {
    /**
     * Shared instance; handle keeps nothing in fields between calls.
     */
    public static final OpenableIntentsHandler INSTANCE = new OpenableIntentsHandler();

    @Override
    public final void handle(Object receiver, Map messageData) {
        final ContextHolder2 consentDialog = (ContextHolder2) receiver;
        final PackageManager pm = consentDialog.getContext().getPackageManager();
        final String messageJson = (String) messageData.get("data");
        JSONArray intents;
        // If the data is not valid JSON or lacks "intents", the receiver still gets an
        // "openableIntents" event, carrying an empty result object.
        try {
            intents = new JSONObject(messageJson).getJSONArray("intents");
        } catch (final JSONException e) {
            ((JsonEventReceiver) consentDialog).onJsonEvent("openableIntents", new JSONObject());
            return;
        }

        final JSONObject results = new JSONObject();
        for (int i = 0; i < intents.length(); i++) {
            try {
                final JSONObject opendableIntent = intents.getJSONObject(i);
                final String id = opendableIntent.optString("id");
                final String uri = opendableIntent.optString("u");
                final String action = opendableIntent.optString("i");
                final String mimeType = opendableIntent.optString("m");
                final String packageName = opendableIntent.optString("p");
                final String className = opendableIntent.optString("c");
                final String intentSpec = opendableIntent.optString("intent_url");

                Intent intent = null;
                // A parseable "intent_url" takes priority, and the separate u, i, m, p and c
                // fields are then ignored; if it fails to parse, the intent is built from those
                // fields instead.
                if (!TextUtils.isEmpty(intentSpec)) {
                    try {
                        intent = Intent.parseUri(intentSpec, 0);
                    } catch (final URISyntaxException e) {
                        "Error parsing the url: ".concat(String.valueOf(intentSpec));
                        Logger3.log(6);
                        intent = null;
                    }
                }
                if (intent == null) {
                    intent = new Intent();
                    if (!TextUtils.isEmpty(uri)) {
                        intent.setData(Uri.parse(uri));
                    }
                    if (!TextUtils.isEmpty(action)) {
                        intent.setAction(action);
                    }
                    if (!TextUtils.isEmpty(mimeType)) {
                        intent.setType(mimeType);
                    }
                    if (!TextUtils.isEmpty(packageName)) {
                        intent.setPackage(packageName);
                    }
                    if (!TextUtils.isEmpty(className)) {
                        // The "c" value splits at the first slash only, so "pkg/Cls" gives package
                        // "pkg" and class "Cls"; a value without a slash sets no component.
                        final String[] components = className.split("/", 2);
                        if (components.length == 2) {
                            intent.setComponent(new ComponentName(components[0], components[1]));
                        }
                    }
                }
                ResolveInfo info = null;
                // MATCH_DEFAULT_ONLY limits matches to activities accepting CATEGORY_DEFAULT. A
                // NullPointerException here is logged, and the entry counts as not openable.
                try {
                    info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                } catch (final NullPointerException npe) {
                    AppContainer.instance.logger.error(intent
                            .toString(), npe);
                }
                final boolean resolved = info != null;
                // Entries that share an id overwrite each other, so the last one decides.
                results.put(id, resolved);
            } catch (final JSONException e) {
                // A malformed entry is skipped, and the remaining entries are still checked.
                Logger3.log(6);
            }
        }
        ((JsonEventReceiver) consentDialog).onJsonEvent("openableIntents", results);
    }
}
