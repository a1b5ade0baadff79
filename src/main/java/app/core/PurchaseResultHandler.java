/*
 * Function1 bound to a Registry3 and a key. Each invocation registers the given Holder under that
 * key when the Holder is enabled, or removes the key otherwise, and then returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda implements Function1 {

    public final Registry3 owner;
    public final RegistryKey key;

    public PurchaseResultHandler(final Registry3 owner, final RegistryKey key) {
        super(1);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object p1) {
        final Holder holder = (Holder) p1;
        final Registry3 registry3 = this.owner;
        // Holding the registry lock makes the isEnabled check and the update a single step for
        // other holders of registry3.lock.
        synchronized (registry3.lock) {
            if (holder.isEnabled()) {
                registry3.entries.register(this.key, holder);
            } else {
                registry3.entries.unregister(this.key);
            }
        }
        return UnitValue.INSTANCE;
    }
}
