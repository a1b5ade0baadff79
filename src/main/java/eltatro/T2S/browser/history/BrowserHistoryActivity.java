/*
 * Hosts the history screen. It supplies a fixed theme configuration and, on a fresh start, fills
 * the whole content area with a HistoryFragment.
 */
package eltatro.T2S.browser.history;

import android.os.Bundle;

import app.core.BaseActivity;
import app.core.HistoryFragment;
import app.core.ThemeManager;

public final class BrowserHistoryActivity extends BaseActivity {
    public final ThemeManager.ThemeConfig themeConfig = new ThemeManager.ThemeConfig(1, null, 30);

    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.themeConfig;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a first launch. After recreation the fragment manager restores the existing
        // fragment, so adding one here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HistoryFragment()).commit();
        }
    }
}
