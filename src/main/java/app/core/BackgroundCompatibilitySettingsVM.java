/*
 * Is the contract of the background compatibility screen: two observable flags, a refresh call and
 * an action that opens the guide page.
 */
package app.core;

import androidx.lifecycle.LiveData;

/**
 * The background compatibility settings: whether the app may run in the background, and the
 * guide page for phones that stop background apps.
 */
public interface BackgroundCompatibilitySettingsVM {
    void refresh();

    void openDontKillMyApp();

    LiveData<Boolean> isBackgroundAllowed();

    LiveData<Boolean> getOptionEnabled();
}
