/*
 * Shared two-argument function that looks up an entry by index. It casts the first argument to
 * LookupSource and the second to Number, then returns source.lookup of the int value.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IndexedLookup extends Lambda implements Function2 {
    public static final IndexedLookup DEFAULT;

    static {
        IndexedLookup indexedLookup = new IndexedLookup();
        DEFAULT = indexedLookup;
    }

    public IndexedLookup() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LookupSource source = (LookupSource) obj;
        // intValue truncates, so a Double of 2.7 looks up index 2.
        int intValue = ((Number) obj2).intValue();
        return source.lookup(intValue);
    }
}
