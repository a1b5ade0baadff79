/*
 * A property-change callback that copies the mode holder's current value into the theme store each
 * time it is notified; the source holder and theme manager arguments are not kept.
 */
package app.core;

import androidx.databinding.Observable;

/**
 * Keeps the chosen background mode in the theme store.
 */
public final class ModeChangeCallback extends Observable.OnPropertyChangedCallback {
    public final EnumStateHolder<ThemeManager.ThemeMode> mode;
    public final ThemeStore store;

    public ModeChangeCallback(EnumStateHolder<ThemeManager.ThemeMode> source, EnumStateHolder<ThemeManager.ThemeMode> mode, ThemeManager themeManager, ThemeStore store) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // sender and propertyId are ignored; the value is always read from the mode holder.
        this.store.setBackgroundMode(this.mode.getValue());
    }
}
