/*
 * Singleton one-argument function that casts its argument to IndexedItem and reads its index. It
 * returns MappedValues.DEFAULT whatever the index is, and any other argument type throws
 * ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexMapper extends Lambda implements Function1 {
    public static final IndexMapper INSTANCE = new IndexMapper();

    public IndexMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((IndexedItem) obj).index;
        return MappedValues.DEFAULT;
    }
}
