/*
 * Three-argument composable lambda that returns a SegmentContentHolder wrapping the segment
 * action, remembered across recompositions.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class StateHolderLambda2 extends Lambda implements Function3 {
    public final Function1<Segment, UnitValue> content;

    public StateHolderLambda2(SegmentAction action) {
        super(3);
        this.content = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Context2 context2 = (Context2) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        // The outer and inner groups are closed in reverse order, and both are ended before the
        // holder is returned.
        composer.startReplaceableGroup(1176407768);
        Function1<Segment, UnitValue> function1 = this.content;
        composer.startReplaceableGroup(1157296644);
        // The holder is rebuilt only on first composition (an Empty slot) or when the content
        // function changes; otherwise the same instance is returned, so callers see a stable
        // object.
        boolean changed = composer.changed(function1);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Composer.Companion.Empty) {
            remembered = new SegmentContentHolder(function1);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        SegmentContentHolder holder = (SegmentContentHolder) remembered;
        composer.endReplaceableGroup();
        return holder;
    }
}
