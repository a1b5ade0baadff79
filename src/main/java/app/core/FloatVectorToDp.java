/*
 * Turns a one-dimensional animation vector back into a Dp by wrapping its float value, the reverse
 * half of the DpToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatVectorToDp extends Lambda implements Function1 {
    public static final FloatVectorToDp INSTANCE = new FloatVectorToDp();

    public FloatVectorToDp() {
        super(1);
    }

    @Override
    public final Object invoke(Object animationVector1D) {
        float value = ((AnimationVector1D) animationVector1D).value;
        return new Dp(value);
    }
}
