/*
 * Stateless two-argument function, shared through INSTANCE, that returns source.itemAt(index). The
 * arguments must be an IndexedItemSource and a Number, or the casts throw.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class IndexedItemGetter extends Lambda implements BinaryFunction {
    public static final IndexedItemGetter INSTANCE = new IndexedItemGetter();

    public IndexedItemGetter() {
        super(2);
    }

    @Override
    public final Object invoke(Object source, Object index) {
        return ((IndexedItemSource) source).itemAt(((Number) index).intValue());
    }
}
