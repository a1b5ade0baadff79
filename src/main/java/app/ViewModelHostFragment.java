package app;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelHostFragment extends HiltComponentFragment {
    public ViewModelStoreHolder<ViewModel> viewModelHolder;

    @Override
    public final void onResume() {
        this.called = true;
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

    @Override
    public final void onStart() {
        this.called = true;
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
