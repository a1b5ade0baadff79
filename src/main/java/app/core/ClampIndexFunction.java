/*
 * Shared three-argument function that keeps a requested page index within one step of the current
 * page and inside the source's page range.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ClampIndexFunction extends Lambda implements ThreeArgFunction {
    public static final ClampIndexFunction INSTANCE = new ClampIndexFunction();

    public ClampIndexFunction() {
        super(3);
    }

    @Override
    public final Object invoke(Object state, Object current, Object target) {
        PageCountSource source = (PageCountSource) state;
        int intValue = ((Number) current).intValue();
        // With current 3, target 7 and 5 pages: 7 is first limited to 4, then stays 4 within 0 to
        // 4.
        return RangeUtils.coerceInInt(RangeUtils.coerceInInt(((Number) target).intValue(), intValue - 1, intValue + 1), 0, source.getPageCount() - 1);
    }
}
