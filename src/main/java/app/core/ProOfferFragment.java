/*
 * Inflates pro_offer and makes the whole root view one click target. Each click starts
 * PurchaseActivity with an explicit intent built from the fragment's context.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import eltatro.T2S.R;
import eltatro.T2S.billing.purchase.PurchaseActivity;

/**
 * The pro offer that GoProFragment shows while the app is not premium: a click opens the purchase
 * screen.
 */
public final class ProOfferFragment extends BaseFragment2 {
    public ProOfferFragment() {
        super(R.layout.pro_offer);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireContext is called when the click happens, not when the listener is set.
        view.setOnClickListener(v -> startActivity(new Intent(requireContext(), PurchaseActivity.class)));
    }
}
