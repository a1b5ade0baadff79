/*
 * Zero-argument function that returns the fragment it was built with; GoProViewModelStoreProvider
 * calls it to reach that fragment's ViewModelStore.
 */
package eltatro.T2S.ads;

import app.core.BaseFragment2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoProOwnerProvider extends Lambda implements Function0 {
    public final BaseFragment2 owner;

    public GoProOwnerProvider(BaseFragment2 goProFragment) {
        super(0);
        this.owner = goProFragment;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
