/*
 * An observer that sets the settings view model's foregroundFlag to true whenever the observed
 * value is 1; any other value leaves the flag untouched.
 */
package app.core;

import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

public final class SettingsValueObserver extends CallbackBase {
    public final C2SSettingsVM settingsVm;

    public SettingsValueObserver(ValueHolder4 source, ValueHolder4 observable, C2SSettingsVM settingsVm) {
        super(observable);
        this.settingsVm = settingsVm;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is unboxed to Integer, so a null value throws NullPointerException.
        if((Integer) value == 1) {
            settingsVm.foregroundFlag.setValue(true);
        }
    }
}
