/*
 * Wraps an owner provider. On each invoke it calls that provider and returns the owner's view
 * model store. Nothing is cached, so each call sees the owner as it is at that moment, not as it
 * was when this object was built.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the view model store only when invoked, so it is not read before the fragment exists.
 */
public final class TtsErrorStoreProvider extends Lambda implements Function0 {
    public final Function0 activityProvider;

    public TtsErrorStoreProvider(TtsErrorOwnerProvider provider) {
        super(0);
        this.activityProvider = provider;
    }

    @Override
    public final Object invoke() {
        Object activity = this.activityProvider.invoke();
        // Throws ClassCastException if the supplied object is not a ViewModelStoreOwner.
        return ((ViewModelStoreOwner) activity).getViewModelStore();
    }
}
