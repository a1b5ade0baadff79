/*
 * Runs the home page toolbar. When the toolbar is built, it finds the enclosing BrowserFragment
 * and shows the stored home address, or a prompt if there is none. A throttled tap on the address
 * opens the address screen, and the tabs button mirrors the tab count. The address screen returns
 * under request code 1: an OK result loads the returned URL in the browser fragment, while a
 * cancelled result only keeps the edited text in homeUrl and the address field.
 */
package eltatro.T2S.browser.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import eltatro.T2S.R;
import eltatro.T2S.browser.ui.widget.TabsButton;

import l.BaseFragment;
import l.BrowserFragment;
import l.LifecycleHost;
import l.StringChecks;
import l.ToolBarFragment;

// Toolbar shown on the home page
public final class HomePageToolBar extends ToolBarFragment {
    /**
     * Text last returned by a cancelled address screen; it starts empty, so the prompt string
     * shows until a result arrives, and it is sent back as the starting text the next time the
     * address screen opens.
     */
    public String homeUrl;

    public HomePageToolBar() {
        this.homeUrl = "";
    }

    @Override
    public void onToolbarCreated(Toolbar toolbar, LifecycleHost lifeOwner, Bundle savedInstanceState) {
        super.onToolbarCreated(toolbar, lifeOwner, savedInstanceState);
        BaseFragment parent = this.parentFragment;
        BrowserFragment browserFragment = null;

        // Walks up the parentFragment chain to the nearest BrowserFragment; if there is none,
        // browserFragment stays null.
        while (parent != null && !(parent instanceof BrowserFragment)) {
            parent = parent.parentFragment;
        }
        if (parent != null) {
            browserFragment = (BrowserFragment) parent;
        }

        TextView addressText = toolbar.findViewById(R.id.home_address);
        addressText.setOnClickListener(new ToolBarAddressClickListener(lifeOwner, 2000, lifeOwner, 2000, this, addressText));
        addressText.setText(!StringChecks.isBlank(this.homeUrl) ? this.homeUrl : this.getString(R.string.browser_type_url));

        TabsButton tabsButton = toolbar.findViewById(R.id.tabs_btn);
        tabsButton.setOnClickListener(new ToolBarTabsClickListener(lifeOwner, lifeOwner, browserFragment));
        // Each new tab count from the tabs view model goes to TabCountObserver, which updates the
        // button's text and visibility.
        browserFragment.getTabsViewModel().tabCount.observe(lifeOwner, new TabCountObserver<>(tabsButton));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one ToolBarAddressClickListener uses to start the address screen;
        // a result without a "URL" extra is ignored.
        if (requestCode == 1) {
            if (data != null) {
                String url = data.getStringExtra("URL");
                if (url != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        BaseFragment parent = this.parentFragment;
                        BrowserFragment browserFragment = null;

                        while (parent != null && !(parent instanceof BrowserFragment)) {
                            parent = parent.parentFragment;
                        }
                        if (parent != null) {
                            browserFragment = (BrowserFragment) parent;
                        }
                        browserFragment.loadUrl(url, null, true);
                    } else {
                        // A cancelled result still carries the typed text, which is kept so that
                        // reopening the address screen starts from it.
                        if (resultCode == Activity.RESULT_CANCELED) {
                            this.homeUrl = url;

                            // With no rootView or no address view the on-screen text is not
                            // refreshed, but homeUrl has already been updated.
                            View savedView = this.rootView;
                            if (savedView != null) {
                                TextView urlTextView = savedView.findViewById(R.id.home_address);
                                if (urlTextView != null) {
                                    urlTextView.setText(!!StringChecks.isBlank(url) ? this.getString(R.string.browser_type_url) : url);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getToolbarLayout() {
        return R.layout.browser_home_tool_bar;
    }

}
