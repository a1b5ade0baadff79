/*
 * A zero-argument function that asks its owner supplier for the owner on each invocation and
 * returns that owner's ViewModelStore. The store is therefore looked up lazily when first needed,
 * not at construction.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadWebPageStoreProvider  extends Lambda implements Function0 {
 public final Function0 ownerProvider;


    public LoadWebPageStoreProvider(LoadWebPageOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider =  ownerProvider;
    }

    public Object invoke() {
        // The supplied object must be a ViewModelStoreOwner, or the cast throws.
        return ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
    }
}
