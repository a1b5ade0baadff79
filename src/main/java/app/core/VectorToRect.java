package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VectorToRect extends Lambda implements Function1 {
    public static final VectorToRect INSTANCE = new VectorToRect();

    public VectorToRect() {
        super(1);
    }

    @Override
    public final Object invoke(Object rectVector) {
        RectVector it = (RectVector) rectVector;
        // Inverse of RectToRectVector. The edge order must match the forward conversion.
        return new Rect(it.left, it.top, it.right, it.bottom);
    }
}
