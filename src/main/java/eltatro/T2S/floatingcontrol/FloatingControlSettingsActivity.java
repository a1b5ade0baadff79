/*
 * Hosts the floating-control settings screen. It gives its base class a fixed theme config and, on
 * a fresh start, adds the control fragment to the wrapper layout's settings container.
 */
package eltatro.T2S.floatingcontrol;

import android.os.Bundle;

import app.core.BaseActivity;
import app.core.ThemeManager;
import eltatro.T2S.R;

public final class FloatingControlSettingsActivity extends BaseActivity {

    public final ThemeManager.ThemeConfig config = new ThemeManager.ThemeConfig(4, new ThemeManager.ThemeConfig.ConfigOption.ExplicitOption(false), 28);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return config;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.frame_settings_wrapper_activity);
        // This is skipped on restore, because the fragment manager recreates the fragment it
        // already added from saved state.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.settings_container, new FloatingControlSettingsControlFragment()).commitNow();
        }
    }
}
