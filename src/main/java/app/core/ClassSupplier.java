/*
 * Shared singleton m0 whose b() always returns the ye4 class object.
 */
package app.core;

import app.core.m0;
import app.core.ye4;

public final class ClassSupplier extends m0 {
     public static final ClassSupplier INSTANCE = new ClassSupplier();

    @Override
    public final Class<?> b() {
        return ye4.class;
    }
}
