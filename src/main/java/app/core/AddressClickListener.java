/*
 * Clears the address screen's URL text when clicked, reaching the views through the owner cast to
 * AddressController; if those views are null the click does nothing, and an owner of another type
 * makes the cast throw.
 */
package app.core;

import android.view.View;

import eltatro.T2S.browser.module.address.AddressFragment;

public final class AddressClickListener implements View.OnClickListener {
    public final Host owner;

    public interface Host {
    }

    public AddressClickListener(Host owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        AddressFragment.Views views = ((AddressController) this.owner).views;
        if (views != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            views.urlText.setText("");
        }
    }
}
