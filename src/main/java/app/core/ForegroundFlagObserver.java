/*
 * Watches a boolean setting and, when it becomes false, sets the copy-to-speak mode preference
 * back to 0.
 */
package app.core;

import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

/**
 * The other half of {@link SettingsValueObserver}: speaking directly (mode 1) needs the foreground
 * flag, so turning the flag off goes back to the speak-button mode.
 */
public final class ForegroundFlagObserver extends CallbackBase<Boolean> {
    public final C2SSettingsVM settingsVm;

    public ForegroundFlagObserver(ValueHolder4 source, ValueHolder4 observable, C2SSettingsVM settingsVm) {
        super(observable);
        this.settingsVm = settingsVm;
    }

    @Override
    public final void onChanged(Boolean value) {
        // A true value changes nothing; the mode is only forced down here, never raised.
        if (!value) {
            settingsVm.prefs.getC2sMode().setValue(0);
        }
    }
}
