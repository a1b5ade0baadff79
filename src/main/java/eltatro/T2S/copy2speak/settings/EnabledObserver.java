/*
 * Reacts to the service-enabled flag: true starts the speak service and false stops it, using the
 * same action and package as ServiceStarter's intent.
 */
package eltatro.T2S.copy2speak.settings;

import android.content.Intent;

import app.core.AppContext;
import app.core.CallbackBase;
import app.core.ValueHolder4;
import eltatro.T2S.copy2speak.service.C2SService;

public final class EnabledObserver extends CallbackBase<Boolean> {

    public final C2SSettingsVM vm;

    public EnabledObserver(final ValueHolder4<?> source, final ValueHolder4<?> target, final C2SSettingsVM vm) {
        super(target);
        this.vm = vm;
    }

    @Override
    public final void onChanged(final Boolean value) {
        final boolean enabled = value;
        if (enabled) {
            // If both switches are off, both are turned on before the service starts; otherwise
            // the current choice is kept.
            if (!vm.ctsSwitch.getValue() && !vm.repeatSwitch.getValue()) {
                vm.ctsSwitch.setValue(true);
                vm.repeatSwitch.setValue(true);
            }
            C2SService.ServiceStarter.startSpeakService();
        } else {
            // The action and package match ServiceStarter's intent, so stopService targets the
            // same service.
            final Intent intent = new Intent("eltatro.T2S.C2S");
            intent.setPackage(AppContext.packageName());
            AppContext.requireApplication().stopService(intent);
        }
    }
}
