/*
 * Fragment that shows a HistoryScreen inside a ComposeView. Its view model is a HistoryVMImpl held
 * in a ViewModelLazy and created on the first getValue(), which onCreate triggers. onCreate
 * observes pending items with HistoryResultObserver and refresh events with FinishObserver, both
 * bound to the fragment's lifecycle. onCreateView builds a new ComposeView on each call over the
 * same view model.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.browser.history.HistoryVMImpl;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class HistoryFragment extends BaseFragment {
    public final Lazy viewModel;

    public HistoryFragment() {
        Lazy lazy;
        OwnerProvider ownerProvider = new OwnerProvider(this);
        StoreProvider storeProvider = new StoreProvider(ownerProvider);
        // The store comes from StoreProvider over OwnerProvider(this). The factory and creation
        // extras are this fragment's default getters, passed as method references so they are read
        // when the view model is created.
        lazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HistoryVMImpl.class), storeProvider, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        this.viewModel = lazy;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each observer receives the LiveData twice plus the fragment. Observing with this
        // fragment, not its view, ties delivery to the fragment's own lifecycle.
        LiveData itemEvents = ((HistoryVM) (this.viewModel.getValue())).getPendingItems();
        itemEvents.observe(this, new HistoryResultObserver(itemEvents, itemEvents, this));
        LiveData closeEvents = ((HistoryVM) (this.viewModel.getValue())).getRefreshEvents();
        closeEvents.observe(this, new FinishObserver(closeEvents, closeEvents, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(inflater.getContext());
        HistoryScreenKt.setScreen(view, new HistoryScreen(((HistoryVM) (this.viewModel.getValue()))));
        return view;
    }

}
