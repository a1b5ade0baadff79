/*
 * Packs a Vector2D's float x and y with PlatformUtils.packOffset into an Offset without rounding,
 * the reverse half of IntSizeToVector paired with IntSizeToPair.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToIntSize extends Lambda implements Function1 {
    public static final PairToIntSize INSTANCE = new PairToIntSize();

    public PairToIntSize() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        long packed = PlatformUtils.packOffset(it.x, it.y);
        return new Offset(packed);
    }
}
