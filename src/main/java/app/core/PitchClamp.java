/*
 * Two-argument clamp used as a float preference validator; it bounds the first value to the range
 * 0.1 to 3.0 and the result depends only on that value.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class PitchClamp extends Lambda implements Function2 {
    public static final PitchClamp INSTANCE = new PitchClamp();

    public PitchClamp() {
        super(2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        float v = ((Number) object).floatValue();
        ((Number) object2).floatValue();
        // For example 4.5 becomes 3.0, 0.05 becomes 0.1, and 1.2 is returned unchanged.
        return RangesKt.coerceIn(v, 0.1F, 3.0F);
    }
}
