package app.core;

import android.os.Bundle;
import android.view.View;

import eltatro.T2S.R;

/**
 * Screen that offers a cancel button while reconnecting.
 */
public final class PurchaseReconnectingScreen extends BaseFragment {

   public PurchaseReconnectingScreen() {
      super(R.layout.purchase_reconnecting);
   }

   @Override
   public final void onViewCreated(final View view, final Activity2 activity, final Bundle savedInstanceState) {
      View cancelButton = view.findViewById(R.id.cancel_btn);
      // The listener gets the activity, the button and this screen.
      cancelButton.setOnClickListener(new CancelClickListener(activity, cancelButton, this));
   }
}
