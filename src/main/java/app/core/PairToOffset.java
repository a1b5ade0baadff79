/*
 * Packs a Vector2D's x and y through OffsetMath.pack into a PackedOffset, undoing OffsetToPair
 * within the OffsetToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToOffset extends Lambda implements Function1 {
    public static final PairToOffset INSTANCE = new PairToOffset();

    public PairToOffset() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        long packed = OffsetMath.pack(it.x, it.y);
        return new PackedOffset(packed);
    }
}
