/*
 * Converts a Number to a one-dimensional animation vector through intValue, so a fractional input
 * is truncated first and 3.7 becomes 3.0; FloatVectorToInt reverses it.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector1D;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntToFloatVector extends Lambda implements Function1 {
    public static final IntToFloatVector INSTANCE = new IntToFloatVector();

    public IntToFloatVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object number) {
        int intValue = ((Number) number).intValue();
        return new AnimationVector1D(intValue);
    }
}
