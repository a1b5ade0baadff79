/*
 * Click action for the offer's restore button that asks the view model of the fragment's host to
 * recompute its state.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * The offer's restore button: runs the purchase check again; a purchase it finds closes the offer,
 * none brings the offer back.
 */
public final class RestorePurchaseClickListener extends BaseAction {
    public final View view;
    public final PurchaseFragment fragment;

    public RestorePurchaseClickListener(LifecycleOwner owner, View view, PurchaseFragment fragment) {
        super(owner);
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Nothing is read back here; whether the offer closes or returns follows only from the
        // state that updateState produces.
        this.fragment.host().getViewModel().updateState();
    }
}
