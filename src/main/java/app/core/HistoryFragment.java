package app.core;

import android.os.Bundle;

import eltatro.T2S.browser.history.HistoryVMImpl;

import app.core.kl6;
import app.core.l4;
import app.core.yi4;

/**
 * Screen listing browser history; a picked item returns its URL to the host activity, a close
 * event just finishes it.
 */
public final class HistoryFragment extends BaseFragment2 {
    public final kl6 viewModel;

    public HistoryFragment() {
        kl6 lazy;
        OwnerProvider ownerProvider = new OwnerProvider(this);
        StoreProvider storeProvider = new StoreProvider(ownerProvider);
        // The view model is created lazily with the store taken from this fragment, so it lives as
        // long as the fragment's store does.
        lazy = l4.f(this, yi4.a(HistoryVMImpl.class), storeProvider, null);
        this.viewModel = lazy;
    }

    @Override
    public final void R(Bundle bundle) {
        super.R(bundle);
        // Both observers are bound to this fragment as lifecycle owner, so they stop receiving
        // events once it is gone.
        StateProvider itemEvents = ((ShareSpeakContract) (this.viewModel.getValue())).getItemSelectedEvent();
        itemEvents.observe(this, new ResultObserver(itemEvents, itemEvents, this));
        ObservableState closeEvents = ((ShareSpeakContract) (this.viewModel.getValue())).getCloseEvent();
        closeEvents.observeEvents(this, new HistoryFinishObserver(closeEvents, closeEvents, this));
    }

    @Override
    public final ComposeContent onCreateComposeView(ComposeScope context) {
        return new HistoryScreen(((ShareSpeakContract) (this.viewModel.getValue())));
    }

}
