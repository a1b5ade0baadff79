/*
 * No-argument function that returns the captured fragment each time it is called, for places that
 * expect an owner supplier.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final BaseFragment2 fragment;

    public FragmentOwnerProvider(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
