package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.SkuDetails;

import eltatro.T2S.R;

public final class PurchaseFragment extends BaseFragment {
    public static final int defaultValue = 0;

    public PurchaseFragment() {
        super(R.layout.purchase_purchase);
    }

    /** The purchase host above this fragment. */
    public final DropdownMenuFragment host() {
        // walk up the parent fragments until the purchase host is found
        Fragment host = getParentFragment();
        while (host != null && !(host instanceof DropdownMenuFragment)) {
            host = host.getParentFragment();
        }
        // This fragment must sit below a DropdownMenuFragment in the fragment tree, because host is
        // null if the walk finds none.
        return (DropdownMenuFragment) host;
    }

    @Override
    public final void onViewCreatedWithBindings(final View view, final LifecycleOwner viewLifecycleOwner, final Bundle savedInstanceState) {
        final TextView purchase_btnView;
        final ConsumableValue<DropdownMenuViewModel.State> holder = host().getViewModel().state.getValue();
        DropdownMenuViewModel.State state = null;
        if (holder != null) {
            state = holder.value;
        }
        // Buttons are wired only in the active state. In every other state the view is left with
        // no click listeners.
        if (!(state instanceof DropdownMenuViewModel.State.ActiveState)) {
            return;
        }
        final SkuDetails session = ((DropdownMenuViewModel.State.ActiveState) state).session;
        {
            final View restore_purchaseView = view.findViewById(R.id.restore_purchase);
            restore_purchaseView.setOnClickListener(new RestorePurchaseClickListener(viewLifecycleOwner, restore_purchaseView, this));
        }
        {
            purchase_btnView = (TextView) view.findViewById(R.id.purchase_btn);
            // The button text is the product's price, so it matches the product being bought.
            purchase_btnView.setText(session.getPrice());
            purchase_btnView.setOnClickListener(new PurchaseClickListener(viewLifecycleOwner, this, session));
        }
        {
            final View cancel_btnView = view.findViewById(R.id.cancel_btn);
            cancel_btnView.setOnClickListener(new ViewFinishAction(viewLifecycleOwner, cancel_btnView, this));
        }
    }
}
