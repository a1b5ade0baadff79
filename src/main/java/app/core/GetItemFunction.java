/*
 * Two-argument function that treats the first argument as an ItemList and returns its item at the
 * index given by the second, a Number.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GetItemFunction extends Lambda implements Function2 {
    public static final GetItemFunction INSTANCE = new GetItemFunction();

    public GetItemFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemList)obj).itemAt(((Number)obj2).intValue());
    }
}
