/*
 * The compat counterpart of SettingsActivity. Each time it starts, if SETTINGS_COMPAT is off, it
 * launches SettingsActivity and finishes itself. Between the two screens, the one that matches the
 * current preference is always the one that stays open.
 */
package eltatro.T2S.settings;

import android.content.Intent;

import app.core.SettingsBaseActivity;
import app.core.SettingsPreferences;
import app.core.ThemeManager;

public final class SettingsActivityCompat extends SettingsBaseActivity {

    public final ThemeManager.ThemeConfig screenConfig = new ThemeManager.ThemeConfig(1, null, 30);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.screenConfig;
    }

    @Override
    public final int getScreenType() {
        return 1;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!SettingsPreferences.SETTINGS_COMPAT.getValue().booleanValue()) {
            startActivity(new Intent(this, SettingsActivity.class), null);
            finish();
        }
    }
}
