/*
 * Supplier that returns the view model store of the store owner the owning fragment reports, read
 * at each call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {

    public final BaseFragment2 owner;

    public ViewModelStoreGetter(BaseFragment2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return this.owner.getViewModelStoreOwner().getViewModelStore();
    }
}
