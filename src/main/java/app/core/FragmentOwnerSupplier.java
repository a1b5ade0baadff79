/*
 * Zero-argument function that returns the fragment it was built with on every call;
 * ViewModelStoreSupplier reads the store from it.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerSupplier extends Lambda implements Function0
{
    public final BaseFragment2 owner;

    public FragmentOwnerSupplier(BaseFragment2 owner)
    {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke()
    {
        return this.owner;
    }
}
