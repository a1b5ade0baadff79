/*
 * Unpacks an Offset's x and y from its packed long into a Vector2D; PairToIntSize packs them back
 * in the IntSizeToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntSizeToPair extends Lambda implements Function1 {
    public static final IntSizeToPair INSTANCE = new IntSizeToPair();

    public IntSizeToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object offset) {
        long packedValue = ((Offset) offset).packedValue;
        return new Vector2D(Offset.getX(packedValue), Offset.getY(packedValue));
    }
}
