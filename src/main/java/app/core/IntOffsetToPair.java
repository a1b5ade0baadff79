/*
 * Converts an IntOffset into a Vector2D, taking x from the high 32 bits of the packed long and y
 * through IntOffset.getY; PairToIntOffset reverses it.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntOffsetToPair extends Lambda implements Function1 {
    public static final IntOffsetToPair INSTANCE = new IntOffsetToPair();

    public IntOffsetToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object intOffset) {
        long packedValue = ((IntOffset) intOffset).packedValue;
        return new Vector2D((int) (packedValue >> 32), IntOffset.getY(packedValue));
    }
}
