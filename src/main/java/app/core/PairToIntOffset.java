/*
 * Rounds a Vector2D's x and y through FlowUtils.roundToInt and packs them with ViewUtils.packInts
 * into an IntOffset, undoing IntOffsetToPair within the IntOffsetToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToIntOffset extends Lambda implements Function1 {
    public static final PairToIntOffset INSTANCE = new PairToIntOffset();

    public PairToIntOffset() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        long packed = ViewUtils.packInts(FlowUtils.roundToInt(it.x), FlowUtils.roundToInt(it.y));
        return new IntOffset(packed);
    }
}
