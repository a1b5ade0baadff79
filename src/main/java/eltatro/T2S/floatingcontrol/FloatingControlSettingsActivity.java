package eltatro.T2S.floatingcontrol;

import android.os.Bundle;

import common.BaseSettingsActivity;
import app.core.ThemeManager;

public final class FloatingControlSettingsActivity extends BaseSettingsActivity {

    /**
     * One theme config per activity instance, returned unchanged by getThemeConfig.
     */
    public final ThemeManager.ThemeConfig config = new ThemeManager.ThemeConfig(4, new ThemeManager.ThemeConfig.Option.Toggle(false), 28);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return config;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (bundle == null) {
            showFragment(new FloatingControlSettingsControlFragment());
        }
    }
}
