/*
 * Converts an IntSize into a Vector2D, taking the width from the high 32 bits of the packed long
 * and the height through IntSize.getHeight.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DpOffsetToPair extends Lambda implements Function1 {
    public static final DpOffsetToPair INSTANCE = new DpOffsetToPair();

    public DpOffsetToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object intSize) {
        long packedValue = ((IntSize) intSize).packedValue;
        return new Vector2D((int) (packedValue >> 32), IntSize.getHeight(packedValue));
    }
}
