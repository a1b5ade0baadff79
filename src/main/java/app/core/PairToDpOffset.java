/*
 * Rounds a Vector2D's x and y through FlowUtils.roundToInt and packs them with
 * CommonUtils.packLongs into an IntSize, the reverse of DpOffsetToPair within the
 * IntDpOffsetToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToDpOffset extends Lambda implements Function1 {
    public static final PairToDpOffset INSTANCE = new PairToDpOffset();

    public PairToDpOffset() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        long packed = CommonUtils.packLongs(FlowUtils.roundToInt(it.x), FlowUtils.roundToInt(it.y));
        return new IntSize(packed);
    }
}
