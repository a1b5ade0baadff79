/*
 * Fragment that shows the purchase_pending layout. Once its view exists, it wires the ok_btn
 * button to an ActivityFinishHandler built from the lifecycle owner, the button and this fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;

public final class PurchasePendingFragment extends BaseFragment {
    public PurchasePendingFragment() {
        super(R.layout.purchase_pending);
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle bundle) {
        View findViewById = view.findViewById(R.id.ok_btn);
        findViewById.setOnClickListener(new ActivityFinishHandler(owner, findViewById, this));
    }
}
