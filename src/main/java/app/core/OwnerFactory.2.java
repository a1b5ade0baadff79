package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment itself as the ViewModelStoreOwner.
 */
public final class OwnerFactory extends Lambda implements Function0 {
    public final BaseFragment2 $this_viewModelStoreOwner;

    public OwnerFactory(BaseFragment2 $this_viewModelStoreOwner) {
        super(0);
        this.$this_viewModelStoreOwner = $this_viewModelStoreOwner;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModelStoreOwner;
    }
}
