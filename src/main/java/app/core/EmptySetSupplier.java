/*
 * Supplies the immutable empty set when kind is 0. It returns null for every other kind and never
 * reads payload.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class EmptySetSupplier implements ValueSupplier {
    public final int kind;
    public final Object payload;

    public EmptySetSupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        // Any nonzero kind, negative ones included, yields null.
        if (kind != 0) {
            return null;
        }
        Set set = Collections.emptySet();
        Checks.checkNotNull(set);
        return set;
    }
}
