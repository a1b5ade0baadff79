package app.core;

import app.core.ev2;
import app.core.h32;
import app.core.o52;

/**
 * Supplies the fragment it was given whenever it is invoked.
 */
public final class OwnerProvider extends ev2 implements o52 {
    public final h32 fragment;

    public OwnerProvider(h32 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object d() {
        return this.fragment;
    }
}
