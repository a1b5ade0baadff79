/*
 * Unpacks a PackedVector's long into a FloatPair; Springs pairs it with FromFloatPair.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToFloatPair extends Lambda implements Function1 {
    public static final ToFloatPair INSTANCE;

    static {
        INSTANCE = new ToFloatPair();
    }

    public ToFloatPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        long packed = ((PackedVector) object).value;
        // The shift keeps the high 32 bits, and intBitsToFloat reinterprets them as float bits
        // rather than converting a number.
        return new FloatPair(Float.intBitsToFloat((int) (packed >> 32)), PackedVector.getY(packed));
    }
}
