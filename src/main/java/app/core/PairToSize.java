/*
 * Packs a Vector2D's x and y as width and height through GraphicsUtils.packFloats into a Size,
 * undoing SizeToPair within the SizeToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToSize extends Lambda implements Function1 {
    public static final PairToSize INSTANCE = new PairToSize();

    public PairToSize() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        long packed = GraphicsUtils.packFloats(it.x, it.y);
        return new Size(packed);
    }
}
