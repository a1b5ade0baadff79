/*
 * Unpacks a Size's width and height from its packed long into a Vector2D; PairToSize packs them
 * back in the SizeToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SizeToPair extends Lambda implements Function1 {
    public static final SizeToPair INSTANCE = new SizeToPair();

    public SizeToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object size) {
        long packedValue = ((Size) size).packedValue;
        return new Vector2D(Size.getWidth(packedValue), Size.getHeight(packedValue));
    }
}
