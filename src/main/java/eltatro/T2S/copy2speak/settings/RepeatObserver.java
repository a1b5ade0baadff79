/*
 * Observer on repeatSwitch that runs C2SSettingsVM.updateSwitchState on each change, so the
 * service flag goes off once this switch and ctsSwitch are both off.
 */
package eltatro.T2S.copy2speak.settings;

import app.core.CallbackBase;
import app.core.ValueHolder4;

public final class RepeatObserver extends CallbackBase<Boolean> {

    public final C2SSettingsVM vm;

    public RepeatObserver(final ValueHolder4<?> source, final ValueHolder4<?> target, final C2SSettingsVM vm) {
        super(target);
        this.vm = vm;
    }

    @Override
    public final void onChanged(final Boolean value) {
        C2SSettingsVM.updateSwitchState(vm);
    }
}
