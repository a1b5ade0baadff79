/*
 * On any property change it copies secondarySource into secondaryColors. The sender and the
 * property id are ignored, so one instance can be added to several observables at once.
 */
package app.core;

import androidx.databinding.Observable;

/**
 * With sync on, one callback on the background palette and the accent colour keeps the accent
 * palette current.
 */
public final class ColorChangeCallback extends Observable.OnPropertyChangedCallback {
    public final ThemeManager themeManager;

    public ColorChangeCallback(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        this.themeManager.secondaryColors.set(this.themeManager.secondarySource.get());
    }
}
