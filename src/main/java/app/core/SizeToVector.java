/*
 * Shared one-argument function that packs a FloatSize's width and height into an Offset. It is
 * paired with VectorToSize in SizeConstants.SIZE_SAVER.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SizeToVector extends Lambda implements Function1 {
    public static final SizeToVector INSTANCE;

    static {
        SizeToVector sizeToVector = new SizeToVector();
        INSTANCE = sizeToVector;
    }

    public SizeToVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        FloatSize size = (FloatSize) obj;
        return new Offset(ArrayUtils.packOffset(size.width, size.height));
    }
}
