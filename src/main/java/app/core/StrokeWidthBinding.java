/*
 * A property-change callback that writes the value of the ObservableFloat it holds into the theme
 * store; source and themeManager are accepted but not kept.
 */
package app.core;

import androidx.databinding.Observable;

/**
 * Keeps the theme's navigation bar factor in the theme store.
 */
public final class StrokeWidthBinding extends Observable.OnPropertyChangedCallback {
    public final ObservableFloat value;
    public final ThemeStore store;

    public StrokeWidthBinding(ObservableFloat source, ObservableFloat value, ThemeManager themeManager, ThemeStore store) {
        this.value = value;
        this.store = store;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // The sender and property id are ignored; value.value is read anew on every change.
        this.store.setNavBarScale(this.value.value);
    }
}
