/*
 * Displays the bookmark list layout. finishWithUrl then ends the activity with RESULT_OK and the
 * chosen address under the "URL" extra, which the caller reads from the returned intent.
 */
package eltatro.T2S.browser.module.bookmark;

import android.content.Intent;
import android.os.Bundle;

import eltatro.T2S.browser.R;

import l.BaseActivity;
import l.ThemeOptions;

/**
 * Shows the bookmarks and returns the selected URL to the caller.
 */
public final class BookmarkActivity extends BaseActivity {
    @Override
    public final void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.browser_bookmark_activity);
    }

    public final void finishWithUrl(String url) {
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final ThemeOptions.Config getThemeConfig() {
        return new ThemeOptions.Config(ThemeOptions.Mode.NORMAL);
    }
}
