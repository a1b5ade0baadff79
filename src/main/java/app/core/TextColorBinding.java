/*
 * Writes the current colour into the theme store each time the watched property changes. The value
 * stored is whatever color holds when the change arrives, regardless of the sender.
 */
package app.core;

import androidx.databinding.ObservableInt;
import androidx.databinding.Observable;

/**
 * Keeps a background colour the user set in the theme store.
 */
public final class TextColorBinding extends Observable.OnPropertyChangedCallback {
    public final ObservableInt color;
    public final ThemeManager themeManager;
    public final ThemeStore store;

    public TextColorBinding(ObservableInt source, ObservableInt color, ThemeManager themeManager, ThemeStore store) {
        this.color = color;
        this.themeManager = themeManager;
        this.store = store;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // A colour set while the mode or system state sets it (accentIndex raised) is not the
        // user's own choice and is not stored.
        if (this.themeManager.accentIndex == 0) {
            // Stored only when accentIndex is 0, so colours applied while it is raised never reach
            // the store.
            this.store.setBackgroundColor(this.color.get());
        }
    }
}
