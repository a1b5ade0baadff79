/*
 * Shows the bookmark list screen: the activity gives its themed base class a fixed page
 * configuration and inflates the bookmark list layout when it is created.
 */
package eltatro.T2S.browser.module.bookmark.list;

import android.os.Bundle;

import eltatro.T2S.R;

import l.PageConfigs;
import l.ThemedActivity;

public final class BookmarkListActivity extends ThemedActivity {

    public final PageConfigs.PageConfig pageConfig = new PageConfigs.PageConfig(1, null, null, null, 14);

    @Override
    public PageConfigs.PageConfig getPageConfig() {
        return pageConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_bookmark_list_activity);
    }
}
