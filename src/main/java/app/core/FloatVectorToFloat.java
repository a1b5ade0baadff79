/*
 * Reads the float out of a one-dimensional animation vector and returns it boxed, the reverse half
 * of the FloatToVector converter in VectorConverters.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector1D;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatVectorToFloat extends Lambda implements Function1 {
    public static final FloatVectorToFloat INSTANCE = new FloatVectorToFloat();

    public FloatVectorToFloat() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return ((AnimationVector1D) it).getValue();
    }
}
