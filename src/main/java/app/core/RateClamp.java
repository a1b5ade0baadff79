/*
 * Two-argument clamp used as a float preference validator; it bounds the first value to the range
 * 0.1 to 5.0 and the result depends only on that value.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class RateClamp extends Lambda implements Function2 {
    public static final RateClamp INSTANCE = new RateClamp();

    public RateClamp() {
        super(2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        float v = ((Number) object).floatValue();
        ((Number) object2).floatValue();
        // For example 7.0 becomes 5.0, 0.0 becomes 0.1, and 2.5 is returned unchanged.
        return RangesKt.coerceIn(v, 0.1F, 5.0F);
    }
}
