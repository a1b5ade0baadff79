package app.core;

import androidx.lifecycle.ViewModelProvider;

/**
 * Host of the purchase offer: keeps the view model (DropdownMenuViewModel) that turns the billing
 * client's status into the offer's states; the fragment component injects its holder.
 */
public final class DropdownMenuFragment extends BaseFragment2 {
    public ViewModelStoreHolder<DropdownMenuViewModel> viewModelHolder;

    public final DropdownMenuViewModel getViewModel() {
        ViewModelStoreHolder<DropdownMenuViewModel> holder = this.viewModelHolder;
        if (holder.viewModel == null) {
            holder.viewModel = new ViewModelProvider(this, holder).get(DropdownMenuViewModel.class);
        }
        return (DropdownMenuViewModel) holder.viewModel;
    }
}
