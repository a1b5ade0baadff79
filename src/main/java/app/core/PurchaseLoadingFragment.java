/*
 * Fragment that shows the purchase_loading layout. Once its view is created, it sets the layout's
 * message text to the purchase-querying string.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;

public final class PurchaseLoadingFragment extends BaseFragment {

	public PurchaseLoadingFragment() {
		super(R.layout.purchase_loading);
	}

	@Override
	public final void onViewCreatedWithBindings(View view, LifecycleOwner ref, Bundle savedInstanceState) {
		TextView message = view.findViewById(R.id.message);
		message.setText(R.string.purchase_querying);
	}
}
