package app.core;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import eltatro.T2S.ViewModelFactory;

/**
 * Builds the view model component ({@link ViewModelFactory}) of one view model: it takes the
 * view model's saved state and shares the application and retained components.
 */
public final class ProviderFactory2 implements ViewModelComponentBuilder {
    public final ApplicationComponent first;
    public final ActivityModule second;
    public SavedStateHandle savedStateHandle;

    public ProviderFactory2(ApplicationComponent module, ActivityModule source) {
        this.first = module;
        this.second = source;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        return new ViewModelFactory(this.first, this.second, this.savedStateHandle);
    }
}
