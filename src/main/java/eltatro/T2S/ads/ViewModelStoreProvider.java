/*
 * Supplies BaseADFragment's ViewModelStore to its ViewModelLazy by invoking the owner provider and
 * casting the result to ViewModelStoreOwner, so the view model is scoped to that fragment.
 */
package eltatro.T2S.ads;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public ViewModelStoreProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
    }
}
