/*
 * Shared function that unboxes its argument as a Number, throwing ClassCastException for anything
 * else, and otherwise returns null.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntToNullLambda extends Lambda implements Function1 {
    public static final IntToNullLambda INSTANCE = new IntToNullLambda();

    public IntToNullLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return null;
    }
}
