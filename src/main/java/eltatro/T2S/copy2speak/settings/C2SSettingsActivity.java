/*
 * Hosts the copy-to-speak settings screen: it gives the base activity a fixed theme configuration
 * and, on first creation only, puts a C2sSettingsFragment into the settings container.
 */
package eltatro.T2S.copy2speak.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.BaseActivity;
import app.core.C2sSettingsFragment;
import app.core.ThemeManager;
import eltatro.T2S.R;

public final class C2SSettingsActivity extends BaseActivity {

    public final ThemeManager.ThemeConfig themeConfig = new ThemeManager.ThemeConfig(
            1, null, 30
    );

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_settings_wrapper_activity);
        // Skipped on recreation because the fragment manager restores the fragment that is already
        // there; adding it again would stack a duplicate.
        if (null == savedInstanceState) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.settings_container, new C2sSettingsFragment());
            // commitNow runs synchronously, so the fragment is attached before onCreate returns.
            transaction.commitNow();
        }
    }
}
