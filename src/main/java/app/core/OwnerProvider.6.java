package app.core;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the given fragment as the view model store owner.
 */
public final class OwnerProvider extends Lambda implements Lambda0 {
    public final Fragment2 fragment;

    public OwnerProvider(Fragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
