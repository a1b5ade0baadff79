/*
 * Fragment that shows the purchase_reconnecting layout. Once its view exists, it wires the cancel
 * button to a ViewFinishAction built from the lifecycle owner, the button and this fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;

public final class PurchaseReconnectingScreen extends BaseFragment {

   public PurchaseReconnectingScreen() {
      super(R.layout.purchase_reconnecting);
   }

   @Override
   public final void onViewCreatedWithBindings(final View view, final LifecycleOwner activity, final Bundle savedInstanceState) {
      // The lookup result is used without a null check, so the layout must contain cancel_btn.
      View cancelButton = view.findViewById(R.id.cancel_btn);
      // The cancel button closes the purchase screen.
      cancelButton.setOnClickListener(new ViewFinishAction(activity, cancelButton, this));
   }
}
