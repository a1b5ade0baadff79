/*
 * Zero-argument function that returns the view-model store of whatever owner the wrapped supplier
 * yields at call time; that object must implement ViewModelStoreOwner or the cast fails.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0
{
    public final Function0 owner;

    public ViewModelStoreSupplier(FragmentOwnerSupplier owner)
    {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke()
    {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.invoke();
        return owner.getViewModelStore();
    }
}
