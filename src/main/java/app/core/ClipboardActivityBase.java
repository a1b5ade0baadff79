/*
 * The constructor registers ClipboardReadHandler before onCreate can run. The final factory
 * override wraps the superclass default with Hilt's DefaultViewModelFactories, and the inherited
 * viewModel lazy asks for this factory, so ReadClipboardVM is created through it.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Generated injecting base of {@link eltatro.T2S.copy2speak.ReadClipboardActivity}: injected once its
 * context is available; its view models come from the graph.
 */
public abstract class ClipboardActivityBase extends ClipboardActivity {
    public boolean clipboardReadHandled = false;

    public ClipboardActivityBase() {
        addOnContextAvailableListener(new ClipboardReadHandler(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
