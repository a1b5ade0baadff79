/*
 * Opens the address entry screen when the home toolbar's address field is tapped, with taps
 * throttled by the base class. The screen starts with a shared-element transition from the address
 * view and gets the toolbar's current homeUrl under the "URL" extra. Its result comes back to
 * HomePageToolBar.onActivityResult under request code 1.
 */
package eltatro.T2S.browser.module.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import eltatro.T2S.R;
import eltatro.T2S.browser.module.address.AddressActivity;

import l.LifecycleHost;
import l.ThrottledClickListener;

public final class ToolBarAddressClickListener extends ThrottledClickListener {

    public final LifecycleHost owner;
    public final HomePageToolBar toolBar;
    public final TextView addressView;

    public ToolBarAddressClickListener(LifecycleHost owner, int delay,
                                       LifecycleHost owner00, int delay00,
                                       HomePageToolBar homePageToolBar,
                                       TextView addressView) {
        // Only owner00 and delay00 are passed to the throttling base class; owner is kept in a
        // field.
        super(owner00, delay00);
        this.owner = owner;
        this.toolBar = homePageToolBar;
        this.addressView = addressView;
    }

    @Override
    public void onThrottledClick() {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this.toolBar.getHostActivity(), this.addressView,
                this.toolBar.getString(R.string.browser_transition_name_address));
        HomePageToolBar its = this.toolBar;
        Bundle bundle = options.toBundle();
        Intent intent = new Intent(its.getHostContext(), AddressActivity.class);
        intent.putExtra("URL", toolBar.homeUrl);

        // Starting the screen through the fragment sends the result to
        // HomePageToolBar.onActivityResult; the bundle carries the transition options.
        its.startActivityForResult(intent, 1, bundle);
    }
}
