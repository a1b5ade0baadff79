/*
 * Writes an observable float to preferences on every change notification it is registered for.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.databinding.Observable;

/**
 * Saves the text alpha of {@link TextSettings} under "TextAlpha" each time it changes.
 */
public final class FloatPrefWriter extends Observable.OnPropertyChangedCallback {
    public final SharedPreferences prefs;

    public FloatPrefWriter(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // The sender must be the ObservableFloat. apply updates memory at once and writes to disk
        // in the background.
        prefs.edit().putFloat("TextAlpha", ((ObservableFloat) sender).value).apply();
    }
}
