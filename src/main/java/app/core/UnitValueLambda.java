/*
 * Zero-argument lambda whose invoke returns UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitValueLambda extends Lambda implements Function0 {

    /**
     * INSTANCE is a single shared instance.
     */
    public static final UnitValueLambda INSTANCE = new UnitValueLambda();

    public UnitValueLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
