/*
 * Supplier that returns the owner fragment's host activity default view model factory, looked up
 * again on each call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda implements Function0 {

    public final BaseFragment2 owner;

    public ViewModelFactoryGetter(BaseFragment2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return this.owner.requireHostActivity().getDefaultViewModelProviderFactory();
    }
}
