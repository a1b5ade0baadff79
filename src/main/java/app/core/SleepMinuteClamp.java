/*
 * Two-argument clamp used as an integer preference validator; it keeps a minute count between 10
 * and 480 and the result depends only on the first value.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class SleepMinuteClamp extends Lambda implements Function2 {
    public static final SleepMinuteClamp INSTANCE = new SleepMinuteClamp();

    public SleepMinuteClamp() {
        super(2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int v = ((Number) object).intValue();
        ((Number) object2).intValue();
        // For example 5 becomes 10, 600 becomes 480, and the default of 90 is returned unchanged.
        return RangesKt.coerceIn(v, 10, 480);
    }
}
