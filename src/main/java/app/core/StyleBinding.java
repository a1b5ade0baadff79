/*
 * A property-change callback that copies the value of the ObservableFloat it holds into the
 * store's corner radius; source and themeManager are not kept.
 */
package app.core;

import androidx.databinding.Observable;

/**
 * Keeps the theme's corner radius in the theme store.
 */
public final class StyleBinding extends Observable.OnPropertyChangedCallback {
    public final ObservableFloat value;
    public final ThemeStore store;

    public StyleBinding(ObservableFloat source, ObservableFloat value, ThemeManager themeManager, ThemeStore store) {
        this.value = value;
        this.store = store;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // Whatever property fired, the current value.value is written.
        this.store.setCornerRadius(this.value.value);
    }
}
