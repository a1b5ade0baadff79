/*
 * Inflates purchase_host and gets its ViewModelStoreHolder from the fragment component in inject.
 * Each state the view model emits becomes either the child page of purchase_content or the error
 * text. The view model is made on first use through a ViewModelProvider that uses the holder as
 * its factory, so inject must run before getViewModel.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import eltatro.T2S.R;

/**
 * Host of the purchase offer: keeps the view model (DropdownMenuViewModel) that turns the billing
 * client's status into the offer's states and shows the screen of the current state; the fragment
 * component injects its holder.
 */
public final class DropdownMenuFragment extends BaseFragment {
    public ViewModelStoreHolder<DropdownMenuViewModel> viewModelHolder;

    public DropdownMenuFragment() {
        super(R.layout.purchase_host);
    }

    @Override
    public final void inject() {
        fragmentComponent().injectSecondaryDialog(this);
    }

    public final DropdownMenuViewModel getViewModel() {
        ViewModelStoreHolder<DropdownMenuViewModel> holder = this.viewModelHolder;
        // The view model is cached on the holder, so the provider is asked only once per holder;
        // the provider itself keeps it in this fragment's store.
        if (holder.viewModel == null) {
            holder.viewModel = new ViewModelProvider(this, holder).get(DropdownMenuViewModel.class);
        }
        return (DropdownMenuViewModel) holder.viewModel;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle stops updates when the view is destroyed;
        // value.value unwraps the emitted state.
        getViewModel().state.observe(getViewLifecycleOwner(), value -> show(view, value.value));
    }

    /**
     * Connecting and checking show the query message, a lost connection the reconnecting screen,
     * the product the offer, a pending purchase its notice and an error its code; a found purchase
     * (the premium state tells the user) or a stopped client closes the screen.
     */
    private void show(View view, DropdownMenuViewModel.State state) {
        Fragment screen = null;
        if (state instanceof DropdownMenuViewModel.State.ActiveState) {
            screen = new PurchaseFragment();
        } else if (state instanceof DropdownMenuViewModel.State.IdleState) {
            screen = new PurchaseReconnectingScreen();
        } else if (state instanceof DropdownMenuViewModel.State.StartedState
                || state instanceof DropdownMenuViewModel.State.ReadyState) {
            screen = new PurchaseLoadingFragment();
        } else if (state instanceof DropdownMenuViewModel.State.PausedState
                && !((DropdownMenuViewModel.State.PausedState) state).flag) {
            screen = new PurchasePendingFragment();
        } else if (!(state instanceof DropdownMenuViewModel.ErrorSource)) {
            requireActivity().finish();
            return;
        }
        TextView error = view.findViewById(R.id.purchase_error);
        error.setVisibility(screen == null ? View.VISIBLE : View.GONE);
        if (screen == null) {
            // Reaching here with no screen means state is an ErrorSource, so the cast can read its
            // code.
            error.setText(getString(R.string.purchase_error, ((DropdownMenuViewModel.ErrorSource) state).getCode()));
            // Removing the current child page leaves the error text alone in view.
            Fragment shown = getChildFragmentManager().findFragmentById(R.id.purchase_content);
            if (shown != null) {
                getChildFragmentManager().beginTransaction().remove(shown).commit();
            }
            return;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.purchase_content, screen).commit();
    }
}
