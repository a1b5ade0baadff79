/*
 * A zero-argument function that calls the owner factory each time it is invoked and returns that
 * owner's ViewModelStore. The store is therefore looked up at each call, not at construction.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the store lazily, at the time the view model is first requested.
 */
public final class EpubScrollStoreFactory extends Lambda implements Function0 {
    public final Function0 $ownerFactory;

    public EpubScrollStoreFactory(ViewModelOwnerFactory ownerFactory) {
        // An arity of 0 matches Function0.
        super(0);
        this.$ownerFactory = ownerFactory;
    }

    @Override
    public final Object invoke() {
        // The owner must be a ViewModelStoreOwner, or the cast fails.
        return ((ViewModelStoreOwner) this.$ownerFactory.invoke()).getViewModelStore();
    }
}
