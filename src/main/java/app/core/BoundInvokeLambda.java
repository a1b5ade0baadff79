/*
 * Adapts an IndexMeasurer to a two-argument Kotlin function: invoke casts the first argument to
 * Number and the second to FrameContext, then calls measureIndex with a leading 0.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BoundInvokeLambda extends Lambda implements Function2 {
    public final Measurers.IndexMeasurer measurer;

    public BoundInvokeLambda(Measurers.IndexMeasurer IndexMeasurer) {
        super(2);
        this.measurer = IndexMeasurer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return this.measurer.measureIndex(0, ((Number) obj).intValue(), (FrameContext) obj2);
    }
}
