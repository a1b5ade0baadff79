/*
 * Reads the float from a one-dimensional animation vector and casts it to int, which truncates
 * toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector1D;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatVectorToInt extends Lambda implements Function1 {
    public static final FloatVectorToInt INSTANCE = new FloatVectorToInt();

    public FloatVectorToInt() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return (int) ((AnimationVector1D) it).getValue();
    }
}
