package app.core;

import kotlin.jvm.internal.Lambda;
import app.core.o52;

/**
 * Supplies this fragment as the owner of the view-model store.
 */
public final class OwnerProvider extends Lambda implements o52 {

    public final BaseFragment2 fragment;

    public OwnerProvider(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object d() {
        return this.fragment;
    }
}
