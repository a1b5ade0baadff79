/*
 * An observer that stores each float it receives under key with putFloat and apply. apply writes
 * to disk in the background, so the callback returns at once.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * Writes each value of a float live value to its preference key.
 */
public final class PreferenceWriter extends CallbackBase<Float> {
    public final SharedPreferences preferences;
    public final String key;

    public PreferenceWriter(ValueHolder4 source, ValueHolder4 observed, SharedPreferences preferences, String key) {
        super(observed);
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public final void onChanged(Float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
