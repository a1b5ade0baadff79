/*
 * Zero-argument function that returns the fragment given at construction; ViewModelStoreProvider
 * casts it to ViewModelStoreOwner for BaseADFragment's lazy view model.
 */
package eltatro.T2S.ads;

import app.core.BaseFragment2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final BaseFragment2 owner;

    public OwnerProvider(BaseFragment2 baseADFragment) {
        super(0);
        owner = baseADFragment;
    }

    @Override
    public final Object invoke() {
        return owner;
    }
}
