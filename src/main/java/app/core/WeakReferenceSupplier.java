/*
 * Supplies the holder's WeakReference itself rather than its referent, after checking that the
 * reference is not null.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class WeakReferenceSupplier implements Provider2 {
    public final HolderType holder;

    public WeakReferenceSupplier(HolderType holderType) {
        this.holder = holderType;
    }

    @Override
    public final Object get() {
        WeakReference weakReference = this.holder.reference;
        Checks.checkNotNull(weakReference);
        return weakReference;
    }
}
