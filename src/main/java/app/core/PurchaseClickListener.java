/*
 * A BaseAction holding the fragment and the product. run reaches the billing controller through
 * the host's view model and launches the purchase flow from the fragment's activity.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.SkuDetails;

/**
 * The offer's purchase button: starts the store's purchase flow of the offered product.
 */
public final class PurchaseClickListener extends BaseAction {
    public final PurchaseFragment fragment;
    public final SkuDetails product;

    public PurchaseClickListener(LifecycleOwner owner, PurchaseFragment fragment, SkuDetails product) {
        super(owner);
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void run() {
        // requireActivity throws if the fragment is detached when run is called.
        this.fragment.host().getViewModel().controller.launchBillingFlow(this.fragment.requireActivity(), this.product);
    }
}
