/*
 * Kotlin function with no arguments that does nothing and returns UnitValue.INSTANCE; one shared
 * instance is kept in INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitCallback extends Lambda implements Function0 {
    public static final UnitCallback INSTANCE;

    static {
        INSTANCE = new UnitCallback();
    }

    public UnitCallback() {
        // Arity 0 for Lambda, matching Function0.
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
