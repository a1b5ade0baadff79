/*
 * Keeps a map of string attributes with at most 64 keys, guarded by the instance lock. Keys and
 * values are both trimmed and cut to maxKeyLength. A null value is stored as an empty string.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class AttributeStore {
    public AttributeStore(int maxKeyLength) {
        this.attributes = new HashMap();
        this.maxAttributeCount = 64;
        this.maxKeyLength = maxKeyLength;
    }


    /**
     * Trimming happens before the length check. With maxLength 3, " abcd " becomes "abcd" and then
     * "abc".
     */
    public static String truncate(int maxLength, String string) {
        // If null, do nothing
        if (string == null) {
            return string;
        } else {
            // Trim string
            string = string.trim();
            if (string.length() > maxLength) {
                // Truncate string to be at most maxLength
                string = string.substring(0, maxLength);
            }
            return string;
        }
    }

    /**
     * Once 64 keys are stored, only keys already present can be updated. A new key returns false
     * and is not stored.
     */
    @SuppressWarnings("UnusedReturnValue")
    public synchronized boolean putAttribute(String name, String value) {
        name = truncate(maxKeyLength, name);
        if (attributes.size() >= maxAttributeCount && !attributes.containsKey(name)) return false;

        value = truncate(maxKeyLength, value);
        String curVal = (String) attributes.get(name);
        // Returns false without writing when the stored value equals the new one. A stored "" does
        // not match a null value, so null is stored again as "" and the call returns true.
        if (((curVal == null) ? value == null : curVal.equals(value))) return false;

        attributes.put(name, value == null ? "" : value);
        return true;
    }

    /**
     * The bulk version skips new keys beyond the cap instead of reporting them. A null key throws
     * IllegalArgumentException partway through, leaving the earlier entries already stored.
     */
    public synchronized void putAttributes(Map<String, String> attributes) {
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            String key = entry.getKey();
            if (key == null) throw new IllegalArgumentException("Custom attribute key must not be null.");
            key = truncate(maxKeyLength, key);
            if (this.attributes.size() >= maxAttributeCount && !this.attributes.containsKey(key)) continue;

            String value = entry.getValue();
            this.attributes.put(key, value == null ? "" : truncate(maxKeyLength, value));
        }
    }

    public final HashMap attributes;
    public final int maxAttributeCount;
    public final int maxKeyLength;
}
