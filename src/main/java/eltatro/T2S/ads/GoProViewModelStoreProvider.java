/*
 * Supplies the ViewModelStore for GoProFragment's lazy view model by invoking the owner provider
 * and casting its result to ViewModelStoreOwner. The provider is called on every invoke and the
 * result is not cached here.
 */
package eltatro.T2S.ads;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoProViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public GoProViewModelStoreProvider(GoProOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner)this.ownerProvider.invoke()).getViewModelStore();
    }
}
