/*
 * Two-argument function that casts the first argument to LookupSource and returns its lookup at
 * the second argument's int value.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LookupFunction extends Lambda implements Function2 {
    public static final LookupFunction INSTANCE = new LookupFunction();

    public LookupFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A Long or Double second argument is truncated by intValue.
        return ((LookupSource) p1).lookup(((Number) p2).intValue());
    }
}
