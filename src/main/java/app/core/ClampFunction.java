/*
 * A shared two-argument function that clamps its first number into the range 12 to 48 inclusive;
 * the result depends only on that first argument. For example, 10 gives 12, 30 gives 30 and 60
 * gives 48.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ClampFunction extends Lambda implements Function2 {

    public static final ClampFunction INSTANCE = new ClampFunction();

    public ClampFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        ((Number) obj2).intValue();
        return RangesKt.coerceIn(intValue, 12, 48);
    }
}
