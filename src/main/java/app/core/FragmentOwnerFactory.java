/*
 * Zero-argument lambda returning the fragment it was built with. FragmentStoreFactory calls it to
 * reach that fragment's view model store.
 */
package app.core;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerFactory extends Lambda implements Function0 {
    public final Fragment $this_findHostOwner;

    public FragmentOwnerFactory(Fragment fragment) {
        super(0);
        this.$this_findHostOwner = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_findHostOwner;
    }
}
