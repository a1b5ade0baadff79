/*
 * Singleton one-argument Kotlin lambda returning the long value of a Number argument; any other
 * argument throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LongConverter2 extends Lambda implements Function1 {
    public static final LongConverter2 INSTANCE = new LongConverter2();

    @Override
    public final Object invoke(Object p1) {
        return ((Number) p1).longValue();
    }

    public LongConverter2() {
        super(1);
    }
}
