/*
 * Reacts to a change of an overlay style property.
 */
package app.core;

import androidx.databinding.Observable;

/**
 * Shared by the three colour overlays: a new overlay style takes effect by recreating the
 * activities whose theme config asks for it.
 */
public final class OverlayRefresher extends Observable.OnPropertyChangedCallback {
    public final ThemeManager themeManager;

    public OverlayRefresher(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // When recreateOnChange is off, the change is ignored here, and the new style appears only
        // when activities are next created.
        if (this.themeManager.recreateOnChange) {
            ThemeManager.recreateActivities(this.themeManager);
        }
    }
}
