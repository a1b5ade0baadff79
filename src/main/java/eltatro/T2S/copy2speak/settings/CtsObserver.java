/*
 * Observer on ctsSwitch that runs C2SSettingsVM.updateSwitchState on every change, so the service
 * flag goes off once both switches are off.
 */
package eltatro.T2S.copy2speak.settings;

import app.core.CallbackBase;
import app.core.ValueHolder4;

public final class CtsObserver extends CallbackBase<Boolean> {

    public final C2SSettingsVM vm;

    public CtsObserver(ValueHolder4<Boolean> source, ValueHolder4<Boolean> target, C2SSettingsVM vm) {
        super(target);
        this.vm = vm;
    }

    @Override
    public final void onChanged(Boolean value) {
        C2SSettingsVM.updateSwitchState(vm);
    }
}
