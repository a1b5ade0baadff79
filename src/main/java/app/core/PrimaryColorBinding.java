/*
 * A property callback on the colour observable. It copies the current colour into the theme store
 * through setContentColor, but only while the theme manager's accentIndex is 0.
 */
package app.core;

import androidx.databinding.ObservableInt;
import androidx.databinding.Observable;

/**
 * Keeps a primary colour the user set in the theme store.
 */
public final class PrimaryColorBinding extends Observable.OnPropertyChangedCallback {
    public final ObservableInt color;
    public final ThemeManager themeManager;
    public final ThemeStore store;

    public PrimaryColorBinding(ObservableInt source, ObservableInt color, ThemeManager themeManager, ThemeStore store) {
        this.color = color;
        this.themeManager = themeManager;
        this.store = store;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // A colour set by following the accent or background (accentIndex raised) is not stored.
        if (this.themeManager.accentIndex == 0) {
            // The colour is read from the color field at call time, not from the sender passed to
            // the callback.
            this.store.setContentColor(this.color.get());
        }
    }
}
