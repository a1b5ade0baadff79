/*
 * A data-binding callback that writes the sender's int to SharedPreferences under "TextSize" every
 * time it changes.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;

/**
 * Saves the text size of {@link TextSettings} under "TextSize" each time it changes.
 */
public final class IntPrefWriter extends Observable.OnPropertyChangedCallback {
    public final SharedPreferences prefs;

    public IntPrefWriter(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // The sender must be an ObservableInt. apply() writes asynchronously, so the thread that
        // changed the value is not blocked.
        prefs.edit().putInt("TextSize", ((ObservableInt) sender).get()).apply();
    }
}
