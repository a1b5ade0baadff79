package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import eltatro.T2S.R;

public final class PurchaseFragment extends BaseFragment {
    public static final int defaultValue = 0;

    public PurchaseFragment() {
        super(R.layout.purchase_purchase);
    }

    @Override
    public final void onViewCreated(final View view, final Activity2 viewLifecycleOwner, final Bundle savedInstanceState) {
        final TextView purchase_btnView;
        // walk up the parent fragments until the purchase host is found
        AppFragment host = this.parentFragment;
        while (host != null && !(host instanceof PurchaseHost)) {
            host = host.parentFragment;
        }
        // This fragment must sit below a PurchaseHost in the fragment tree, because host is null
        // if the walk finds none.
        final PurchaseHost purchaseHost = (PurchaseHost) host;
        final ValueHolder holder = purchaseHost.getViewModel().state.getValue();
        DropdownMenuViewModel.State state = null;
        if (holder != null) {
            state = (DropdownMenuViewModel.State) holder.content;
        }
        // Buttons are wired only in the active state. In every other state the view is left with
        // no click listeners.
        if (!(state instanceof DropdownMenuViewModel.State.ActiveState)) {
            return;
        }
        final ProductDetailsInfo session = ((DropdownMenuViewModel.State.ActiveState) state).session;
        {
            final View restore_purchaseView = view.findViewById(R.id.restore_purchase);
            restore_purchaseView.setOnClickListener(new RestorePurchaseClickListener(viewLifecycleOwner, restore_purchaseView, this));
        }
        {
            purchase_btnView = (TextView) view.findViewById(R.id.purchase_btn);
            // The button text comes from the session's purchase option, so it matches the product
            // being bought.
            purchase_btnView.setText(session.getPurchaseOption().label);
            purchase_btnView.setOnClickListener(new PurchaseClickListener(viewLifecycleOwner, this, session));
        }
        {
            final View cancel_btnView = view.findViewById(R.id.cancel_btn);
            cancel_btnView.setOnClickListener(new ViewFinishAction(viewLifecycleOwner, cancel_btnView, this));
        }
    }
}
