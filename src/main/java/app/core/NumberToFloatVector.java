/*
 * Converts any Number to a one-dimensional animation vector through floatValue, so an int 3
 * becomes 3.0f; the forward half of the FloatToVector converter in VectorConverters.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector1D;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NumberToFloatVector extends Lambda implements Function1 {
    public static final NumberToFloatVector INSTANCE = new NumberToFloatVector();

    public NumberToFloatVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object number) {
        float floatValue = ((Number) number).floatValue();
        return new AnimationVector1D(floatValue);
    }
}
