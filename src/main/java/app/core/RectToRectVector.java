/*
 * Copies a Rect's left, top, right and bottom into a four-component RectVector, the forward half
 * of the RectToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RectToRectVector extends Lambda implements Function1 {
    public static final RectToRectVector INSTANCE = new RectToRectVector();

    public RectToRectVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object rect) {
        Rect it = (Rect) rect;
        return new RectVector(it.left, it.top, it.right, it.bottom);
    }
}
