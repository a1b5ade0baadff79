package eltatro.T2S.settings;

import android.os.Bundle;

import app.core.BaseActivity;
import app.core.ThemeManager;
import he.android.theme.settings.CustomThemeSettingsFragment;

public final class ThemeSettingsActivity extends BaseActivity {
    public final ThemeManager.ThemeConfig screenConfig = new ThemeManager.ThemeConfig(1, null, 14);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return screenConfig;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The page is the theme editor of he.android.theme.settings (the theme choice and the
        // custom colours); the Compose editor that ThemeContentFunction draws exists nowhere.
        if (bundle == null) {
            showFragment(new CustomThemeSettingsFragment());
        }
    }
}
