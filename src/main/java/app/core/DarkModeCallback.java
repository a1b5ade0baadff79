/*
 * A data binding property callback that calls ThemeManager.recreateActivities on every property
 * change of the observable it is added to. It acts only when the manager's recreateOnChange flag
 * is set. The flag is read at each change, so clearing it stops later recreations.
 */
package app.core;

import androidx.databinding.Observable;

/**
 * A switch between the light and the dark base theme takes effect by recreating the activities whose theme config asks for it.
 */
public final class DarkModeCallback extends Observable.OnPropertyChangedCallback {
    public final ThemeManager themeManager;

    public DarkModeCallback(StateHolder<Boolean> source, StateHolder<Boolean> observable, ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        if (this.themeManager.recreateOnChange) {
            ThemeManager.recreateActivities(this.themeManager);
        }
    }
}
