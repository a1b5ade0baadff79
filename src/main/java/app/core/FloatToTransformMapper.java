/*
 * Default mapper for ColoredSurface: it unboxes a Number to a float f and returns an Offset2 built
 * from 4, f and 0, so 1.5 gives (4, 1.5, 0).
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatToTransformMapper extends Lambda implements Function1 {
    public static final FloatToTransformMapper INSTANCE = new FloatToTransformMapper();

    public FloatToTransformMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        float f = ((Number) obj).floatValue();
        return new Offset2(Float2.of(4), Float2.of(f), Float2.of(0));
    }
}
