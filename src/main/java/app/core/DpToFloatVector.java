/*
 * Converts a Dp into a one-dimensional animation vector holding its raw float value, the forward
 * half of the DpToVector converter in VectorConverters.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DpToFloatVector extends Lambda implements Function1 {
    public static final DpToFloatVector INSTANCE = new DpToFloatVector();

    public DpToFloatVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object dp) {
        float value = ((Dp) dp).getValue();
        return new AnimationVector1D(value);
    }
}
