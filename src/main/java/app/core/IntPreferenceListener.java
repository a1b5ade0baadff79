/*
 * An observer that writes every Integer it receives into SharedPreferences under the key given at
 * construction.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * Writes each value of an int live value to its preference key.
 */
public final class IntPreferenceListener extends CallbackBase<Integer> {
    public final SharedPreferences preferences;
    public final String key;

    public IntPreferenceListener(ValueHolder4 source, ValueHolder4 observed, SharedPreferences preferences, String key) {
        super(observed);
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public final void onChanged(Integer value) {
        // A null value would throw NullPointerException when unboxed for putInt. apply() writes in
        // the background.
        preferences.edit().putInt(key, value).apply();
    }
}
