/*
 * Inflates the browser-enable dialog layout and, once the view exists, passes the view, host
 * activity, this fragment and the browser model to a BrowserEnableStateBinder that
 * runWhenViewModelReady runs against that model.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.android.incubation.lifecycle.ViewModelKt;

public final class BrowserEnableDialogFragment extends BaseLayoutFragment {
    public BrowserEnableDialogFragment() {
        super(eltatro.T2S.R.layout.browser_enable_in_system_dialog);
    }

    @Override
    public final void onViewCreated(View view, HostActivity owner, Bundle savedInstanceState) {
        super.onViewCreated(view, owner, savedInstanceState);
        BrowserControllerModel viewModel = ViewUtils.findBrowserModel(this);
        ViewModelKt.runWhenViewModelReady(viewModel, this, new BrowserEnableStateBinder(viewModel, view, owner, this));
    }
}
