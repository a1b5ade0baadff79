/*
 * Shared one-argument function that reads its argument's int value and always returns null; a
 * non-Number argument fails the cast with ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NullResultFunction extends Lambda implements Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    public NullResultFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        return null;
    }
}
