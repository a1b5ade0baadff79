/*
 * Turns each consent state it observes into the RecyclerView adapter published on the view model's
 * results. Ordinal 0 shows a loading message and ordinal 1 shows a network error message. Any
 * other state builds a provider list from ConsentHelper.consentInfo, and that list's item callback
 * reports back into the same view model's queryStatus.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;

import eltatro.T2S.R;

import java.util.List;

public final class ConsentStateObserver extends CallbackBase {
    public final ConsentViewModel viewModel;

    public ConsentStateObserver(Observable observable, Observable observable2, ConsentViewModel consentViewModel) {
        super(observable2);
        this.viewModel = consentViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            ConsentResult state = (ConsentResult) obj;
            MutableLiveValue<RecyclerView.Adapter<?>> mutableLiveValue = this.viewModel.results;
            int ordinal = state.ordinal();
            RecyclerView.Adapter adapter;
            // For example, a state with ordinal 2 skips both message adapters and goes to the
            // provider-list branch.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // The provider list needs loaded consent info and a global state that is not
                    // QUERYING. Without the info it throws ConsentException; while still querying
                    // it throws IllegalStateException.
                    ConsentInformation info = ConsentHelper.consentInfo;
                    if (info != null) {
                        if (ConsentHelper.consentState.getValue() != ConsentResult.QUERYING) {
                            List providers = info.getAdProviders();
                            ConsentQueryCallback callback = new ConsentQueryCallback(this.viewModel);
                            adapter = new ConsentListAdapter(providers, callback);
                            // This branch sets the value and returns, so the shared setValue below
                            // runs only for the two message adapters.
                            mutableLiveValue.setValue(adapter);
                            return;
                        }
                        throw new IllegalStateException();
                    }
                    throw new ConsentHelper.ConsentException();
                }
                adapter = new MessageAdapter(R.drawable.ic_error_black_24dp, R.string.ads_check_network_try_again);
            } else {
                adapter = new MessageAdapter(R.drawable.ic_hourglass_empty_black_24dp, R.string.loading);
            }
            mutableLiveValue.setValue(adapter);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
