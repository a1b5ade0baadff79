/*
 * Zero-argument function that returns the captured fragment, letting ViewModelStoreFactory resolve
 * the view-model store owner only when invoked.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFactory extends Lambda implements Function0 {

    public final BaseFragment2 fragment;

    public OwnerFactory(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
