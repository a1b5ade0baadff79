package eltatro.T2S.browser.bookmark;

import android.os.Bundle;

import app.core.BookmarkManagerFragment;
import app.core.ThemeManager;
import app.core.ThemedFragmentActivity;

/**
 * Hosts the bookmark manager fragment with its own theme config.
 */
public final class BookmarkManagerActivity extends ThemedFragmentActivity {

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return uiConfig;
    }

    public final ThemeManager.ThemeConfig uiConfig = new ThemeManager.ThemeConfig(1, null, 30);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added only on first creation so a restored fragment is not duplicated.
        if (savedInstanceState == null) {
            setContentFragment(new BookmarkManagerFragment());
        }
    }
}
