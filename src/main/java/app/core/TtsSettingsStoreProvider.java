/*
 * A zero-arity function. Each invoke asks the FragmentOwnerProvider for the owner and returns that
 * owner's view model store, so the store is read at call time, not when this object is built.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TtsSettingsStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public TtsSettingsStoreProvider(FragmentOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        // The owner must be a ViewModelStoreOwner, or the cast throws ClassCastException. A new store
        // lookup happens on every call.
        return ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
    }
}
