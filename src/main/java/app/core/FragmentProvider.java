/*
 * Zero-argument function (arity 0 is passed to Lambda) whose every invoke returns the same
 * BaseFragment2 instance it was built with.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// The provider provides the owner fragment itself.
public final class FragmentProvider extends Lambda<Object> implements Function0<Object> {
    public final BaseFragment2 fragment;

    public FragmentProvider(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
