/*
 * Action that opens the settings screen through the owning fragment.
 */
package app.core;

import android.content.Intent;

public final class SettingsLauncherAction extends BaseAction {
    public final SettingsButtonFragment owner;

    public SettingsLauncherAction(Activity2 activity, SettingsButtonFragment settingsButtonFragment) {
        super(activity);
        this.owner = settingsButtonFragment;
    }

    @Override
    public final void a() {
        BaseFragment2 activity2 = this.owner;
        SettingsPreferences.INSTANCE.getClass();
        // The SETTINGS_COMPAT preference picks the compat action when true and the regular action
        // otherwise; it is read on each run, so a change applies to the next launch.
        Intent intent = new Intent(SettingsPreferences.SETTINGS_COMPAT.getValue().booleanValue() ? "eltatro.T2S.action.settings_compat" : "eltatro.T2S.action.settings");
        // Limiting the intent to the app's own package keeps the action from resolving to another
        // app.
        intent.setPackage(AppContext.getPackageName2());
        activity2.launchIntent(intent, null);
    }
}
