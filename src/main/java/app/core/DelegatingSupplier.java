/*
 * Provider whose get result is chosen by an int type applied to one wrapped supplier object.
 */
package app.core;

import java.util.Set;

public final class DelegatingSupplier implements Provider2 {
    public final int type;
    public final Object supplier;

    public DelegatingSupplier(int type, Object supplier) {
        this.type = type;
        this.supplier = supplier;
    }

    @Override
    public final Object get() {
        // type selects how the wrapped supplier is turned into a value
        if (type == 0) {
            return DefaultValues.create();
        }
        // Type 1 falls through to the set case; every other nonzero type, such as 2, reads the
        // value field of a ValueHolder.
        if (type != 1) {
            return ((ValueHolder) supplier).value;
        }
        Set<?> componentSet = ((SetProvider) ((Provider3) supplier)).provideSet();
        return new SetWrapper(componentSet);
    }
}
