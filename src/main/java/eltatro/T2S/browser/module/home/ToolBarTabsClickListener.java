/*
 * Handles taps on the home toolbar's tabs button by asking the BrowserFragment to show its tab
 * list; lifecycleOwner goes to the base click listener, while owner is only stored.
 */
package eltatro.T2S.browser.module.home;

import l.BrowserFragment;
import l.LifecycleClickListener;
import l.LifecycleHost;

public final class ToolBarTabsClickListener extends LifecycleClickListener {
    public final LifecycleHost owner;
    public final BrowserFragment tabHost;

    public ToolBarTabsClickListener(LifecycleHost owner, LifecycleHost lifecycleOwner, BrowserFragment tabHost) {
        super(lifecycleOwner);
        this.owner = owner;
        this.tabHost = tabHost;
    }

    @Override
    public void onClicked() {
        tabHost.showTabs();
    }
}
