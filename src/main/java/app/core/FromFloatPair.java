/*
 * Packs a FloatPair's two floats into one long with ModuleFactory.packFloats and wraps that long
 * in a PackedVector, using one shared instance as a one-argument function.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FromFloatPair extends Lambda implements Function1 {
    public static final FromFloatPair INSTANCE;

    static {
        INSTANCE = new FromFloatPair();
    }

    public FromFloatPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        FloatPair floatPair = (FloatPair) object;
        long packed = ModuleFactory.packFloats(floatPair.v1, floatPair.v2);
        return new PackedVector(packed);
    }
}
