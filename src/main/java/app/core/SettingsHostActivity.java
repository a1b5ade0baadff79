/*
 * Settings screen host. It uses the phone settings layout, adds the settings fragment on first
 * creation, and opens sub-settings in a separate activity.
 */
package app.core;

import android.os.Bundle;

import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;

public class SettingsHostActivity extends AppBaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.frame_settings_phone;
    }

    @Override
    public final void openSubSetting(SettingsItem item, Class<? extends BaseFragment2> fragmentClass) {
        Scope2 scope = getScope();
        // Without a scope there is nothing to start the sub-activity from, so the request is
        // dropped.
        if (scope == null) return;
        // Reading the field forces the activity class to be initialized.
        int i = SettingSubActivity.CLASS_INIT;
        SettingSubActivity.Starter.start(scope, item.titleRes, fragmentClass, true);
    }

    @Override
    public final void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // A non-null saved state means the fragment manager restores the fragment itself, so
        // adding it again would create a duplicate.
        if (savedInstanceState == null) {
            var fm = this.getSupportFragmentManager();
            var transaction = FragmentTransactions.beginTransaction(fm, fm);
            transaction.e(R.id.settings_container, new SettingsFragment());
            transaction.g();
        }
    }
}
