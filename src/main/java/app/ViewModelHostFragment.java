/*
 * Fragment that, on each start and each resume, makes sure a ViewModel exists and calls its
 * initialize(). The view model comes once from a ViewModelProvider that uses viewModelHolder as
 * its factory and is then cached in the holder, so later lifecycle calls reuse the same instance.
 */
package app;

import androidx.lifecycle.ViewModelProvider;

import app.core.HiltComponentFragment;
import app.core.ViewModel;
import app.core.ViewModelBase;
import app.core.ViewModelStoreHolder;

public final class ViewModelHostFragment extends HiltComponentFragment {
    public ViewModelStoreHolder<ViewModel> viewModelHolder;

    @Override
    public final void onResume() {
        super.onResume();
        ViewModelStoreHolder viewModelStoreHolder = this.viewModelHolder;
        if (viewModelStoreHolder == null) {
            viewModelStoreHolder = null;
        }
        // Only the first lifecycle call reaches the provider; the result is stored back in the
        // holder.
        ViewModelBase viewModelBase = viewModelStoreHolder.viewModel;
        if (viewModelBase == null) {
            viewModelBase = new ViewModelProvider(this, viewModelStoreHolder).get(ViewModel.class);
            viewModelStoreHolder.viewModel = viewModelBase;
        }
        ((ViewModel) viewModelBase).initialize();
    }

    @Override
    public final void onStart() {
        // Together with onResume, initialize runs twice per start and resume cycle, so it has to
        // tolerate repeated calls.
        super.onStart();
        ViewModelStoreHolder viewModelStoreHolder = this.viewModelHolder;
        if (viewModelStoreHolder == null) {
            viewModelStoreHolder = null;
        }
        ViewModelBase viewModelBase = viewModelStoreHolder.viewModel;
        if (viewModelBase == null) {
            viewModelBase = new ViewModelProvider(this, viewModelStoreHolder).get(ViewModel.class);
            viewModelStoreHolder.viewModel = viewModelBase;
        }
        ((ViewModel) viewModelBase).initialize();
    }
}
