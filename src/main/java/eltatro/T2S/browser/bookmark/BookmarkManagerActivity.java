/*
 * Shows BookmarksFragment as the entire content of a themed activity, returning a fixed
 * ThemeConfig for its theming.
 */
package eltatro.T2S.browser.bookmark;

import android.os.Bundle;

import app.core.BaseActivity;
import app.core.BookmarksFragment;
import app.core.ThemeManager;

public final class BookmarkManagerActivity extends BaseActivity {

    public final ThemeManager.ThemeConfig getThemeConfig() {
        return uiConfig;
    }

    public final ThemeManager.ThemeConfig uiConfig = new ThemeManager.ThemeConfig(1, null, 30);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replacing only on a fresh start keeps the restored fragment after recreation instead of
        // building a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new BookmarksFragment()).commit();
        }
    }
}
