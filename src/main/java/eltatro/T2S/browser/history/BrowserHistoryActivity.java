package eltatro.T2S.browser.history;

import android.os.Bundle;

import app.core.CoreActivity;
import app.core.HistoryFragment;
import app.core.ThemedScreen;

public final class BrowserHistoryActivity extends CoreActivity {
    public final ThemedScreen.ThemeConfig themeConfig = new ThemedScreen.ThemeConfig(1, null, 30);

    @Override
    public final ThemedScreen.ThemeConfig getThemeConfig() {
        return this.themeConfig;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start installs the history fragment; after recreation the restored fragment
        // is kept, so no second copy is stacked.
        if (savedInstanceState == null) {
            setRootFragment(new HistoryFragment());
        }
    }
}
