/*
 * Key-value store over one SharedPreferences file. Reads go through getAll, so a value comes back
 * with the class it was stored with. Writes choose the typed putter by the value's class, and a
 * null value removes the key.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * A {@link CrossPreferenceStore} over one SharedPreferences file.
 */
public class SharedPreferenceStore implements CrossPreferenceStore {
    public final SharedPreferences preferences;

    public SharedPreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * An absent key throws {@link PreferenceProviderBase.MissingValueException}, so the provider
     * answers no row and the reader keeps its default.
     */
    @Override
    public Object get(String type, String key) {
        // getAll holds every entry, so the type argument is not needed to read, and no typed
        // getter can throw for a key stored under another type.
        Object value = preferences.getAll().get(key);
        if (value == null) {
            throw new PreferenceProviderBase.MissingValueException();
        }
        return value;
    }

    @Override
    public void set(Object value, String type, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        // Boolean, Integer, Long and Float keep their types; a Double or any other object is
        // stored through toString, so 1.5d reads back as the string "1.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // Removing the key makes a later get throw MissingValueException, as for a key that
            // was never set.
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // get straight afterwards already sees the new value.
        editor.apply();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
