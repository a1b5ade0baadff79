/*
 * The settings screen for when the SETTINGS_COMPAT preference is off. Each time it starts, it
 * checks that preference and, if it is on, launches SettingsActivityCompat and finishes itself.
 */
package eltatro.T2S.settings;

import android.content.Intent;

import app.core.SettingsBaseActivity;
import app.core.SettingsPreferences;
import app.core.ThemeManager;

public final class SettingsActivity extends SettingsBaseActivity {

    public final ThemeManager.ThemeConfig screenConfig =
            new ThemeManager.ThemeConfig(3, new ThemeManager.ThemeConfig.ConfigOption.ExplicitOption(false), 28);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.screenConfig;
    }

    @Override
    public final int getScreenType() {
        return 3;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The check runs in onStart, so a preference changed while this screen was stopped takes
        // effect when the user returns to it.
        if (SettingsPreferences.SETTINGS_COMPAT.getValue().booleanValue()) {
            startActivity(new Intent(this, SettingsActivityCompat.class), null);
            finish();
        }
    }
}
