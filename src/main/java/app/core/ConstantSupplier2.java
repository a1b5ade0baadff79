/*
 * Supplies a fixed result chosen by kind: 0 yields an empty set, 1 yields null, and any other kind
 * yields DefaultValue.INSTANCE.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class ConstantSupplier2 implements Provider2 {

    public final Object value;
    public final int kind;

    /**
     * kind and value are fixed at construction, so get returns the same result on every call.
     */
    public ConstantSupplier2(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object get() {
        switch(this.kind) {
            case 0:
                Set set = Collections.emptySet();
                MiscUtils.checkNotNull(set);
                return set;
            case 1:
                return null;
            default:
                return DefaultValue.INSTANCE;
        }
    }
}
