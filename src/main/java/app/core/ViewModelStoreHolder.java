/*
 * Acts as a ViewModelProvider.Factory that builds every view model from one injected Provider. It
 * also holds a viewModel slot that the fragment fills with what it got back.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

/**
 * Injected view-model factory of a fragment: makes its view model from the graph's provider; the
 * fragment keeps the model it got in {@link #viewModel}.
 */
public final class ViewModelStoreHolder<T extends ViewModelBase> implements ViewModelProvider.Factory {
    public final Provider<T> provider;
    public ViewModelBase viewModel;

    public ViewModelStoreHolder(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends ViewModel> V create(Class<V> modelClass) {
        // Returns provider.get() whatever modelClass asks for; the cast is unchecked, so the
        // caller must request T or a supertype of T.
        return (V) this.provider.get();
    }
}
