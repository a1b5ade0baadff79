/*
 * Observer that copies each boolean change into SharedPreferences under key; apply saves in the
 * background and returns at once.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * Writes each value of a boolean live value to its preference key.
 */
public final class BooleanPreferenceListener extends CallbackBase<Boolean> {
    public final SharedPreferences preferences;
    public final String key;

    public BooleanPreferenceListener(ValueHolder4 source, ValueHolder4 observed, SharedPreferences preferences, String key) {
        super(observed);
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public final void onChanged(Boolean value) {
        // putBoolean takes a primitive, so a null value throws when it is unboxed.
        preferences.edit().putBoolean(key, value).apply();
    }
}
