/*
 * A zero-argument Kotlin function object that always returns the fragment it was built with, so
 * that fragment can be supplied where a view model owner is needed.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment acting as view model store owner.
 */
public final class LoadWebPageOwnerProvider extends Lambda implements Function0 {
    public final BaseFragment2 owner;

    public LoadWebPageOwnerProvider(BaseFragment2 owner) {
        super(0);
        this.owner = owner;
    }

    public Object invoke() {
        return this.owner;
    }
}
