/*
 * Reads per-session JSON files through a FileStore: a string key-value map, from either the
 * internal or the regular keys file, and a user id. A missing, empty or unparsable file is
 * deleted. The caller then gets an empty map or null instead of an exception.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalDataStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final FileStore storage;

    public LocalDataStore(FileStore fileStore) {
        this.storage = fileStore;
    }

    /**
     * A failed or impossible delete is ignored.
     */
    public static void deleteQuietly(File file) {
        if (file.exists() && file.delete()) {
            file.getAbsolutePath();
        }
    }

    /**
     * JSON null values become Java null, and other values are turned into strings by optString.
     * For example, {"a":1,"b":null} gives a to "1" and b to null. Malformed input throws
     * JSONException.
     */
    public static HashMap parseJsonMap(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        HashMap map = new HashMap();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = null;
            if (!jsonObject.isNull(key)) {
                value = jsonObject.optString(key, null);
            }
            map.put(key, value);
        }
        return map;
    }

    public final Map<String, String> readKeys(String sessionId, boolean internal) {
        // The internal flag picks the "internal-keys" file; otherwise the "keys" file is read.
        File file = internal ? this.storage.getFile(sessionId, "internal-keys") : this.storage.getFile(sessionId, "keys");
        // A zero-length file counts as absent and is deleted.
        if (file.exists() && file.length() != 0) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
                HashMap map = parseJsonMap(IoUtils.readToString(stream));
                return map;
            } catch (Exception e) {
                // Unreadable or corrupt file: drop it
                deleteQuietly(file);
            } finally {
                IoUtils.closeQuietly(stream);
            }
            // Reached only after reading or parsing failed.
            return Collections.emptyMap();
        }
        deleteQuietly(file);
        return Collections.emptyMap();
    }

    public final String readUserId(String sessionId) {
        File file = this.storage.getFile(sessionId, "user-data");
        if (!file.exists() || file.length() == 0) {
            deleteQuietly(file);
            return null;
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            JSONObject jsonObject = new JSONObject(IoUtils.readToString(stream));
            // isNull is true both for a missing key and for an explicit null, so either case
            // returns null.
            String userId = !jsonObject.isNull("userId") ? jsonObject.optString("userId", null) : null;
            return userId;
        } catch (Exception e) {
            // Unreadable or corrupt file: drop it
            deleteQuietly(file);
        } finally {
            IoUtils.closeQuietly(stream);
        }
        return null;
    }
}
