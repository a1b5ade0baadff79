/*
 * Provider that, on each get, reads the current set from its SetSource and returns it wrapped in a
 * new SetWrapper.
 */
package app.core;

import java.util.Set;

public final class SetSupplier2 implements Provider2 {

    public final Provider3 source;

    public SetSupplier2(SetSource set) {
        this.source = set;
    }

    @Override
    public final Object get() {
        Set set = ((SetSource) source).get();
        return new SetWrapper(set);
    }
}
