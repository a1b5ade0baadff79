/*
 * A stateless shared function that returns the item at an integer index from a LazyItems. An
 * argument of another type throws ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ItemAtFunction extends Lambda implements BinaryFunction {
    public static final ItemAtFunction INSTANCE = new ItemAtFunction();

    public ItemAtFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object items, Object index) {
        return ((LazyItems) items).itemAt(((Number) index).intValue());
    }
}
