/*
 * Observes the overlay permission holder and republishes each boolean into the view model's
 * ctsEnabledLive, wrapped in a new ConsumableValue for every change.
 */
package eltatro.T2S.copy2speak.settings;

import app.core.CallbackBase;
import app.core.ConsumableValue;
import app.core.ValueHolder4;

public final class ServiceStateObserver extends CallbackBase<Boolean> {

    public final C2SSettingsVM vm;

    public ServiceStateObserver(final ValueHolder4<?> source, final ValueHolder4<?> target, final C2SSettingsVM vm) {
        super(target);
        this.vm = vm;
    }

    @Override
    public final void onChanged(final Boolean value) {
        final boolean state = value;
        vm.ctsEnabledLive.setValue(new ConsumableValue<>(state));
    }
}
