/*
 * The constructor registers ClipboardActivityCallback for when the context becomes available.
 * Because ClipboardActivity's viewModel lazy calls getDefaultViewModelProviderFactory, this final
 * override makes ReadClipboardVM come from Hilt's activity factory, which wraps the superclass
 * default.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Generated injecting base of {@link eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility}: injected once its
 * context is available; its view models come from the graph.
 */
public abstract class ClipboardReadActivity extends ClipboardActivity {
    public boolean clipboardRequested = false;

    public ClipboardReadActivity() {
        addOnContextAvailableListener(new ClipboardActivityCallback(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
