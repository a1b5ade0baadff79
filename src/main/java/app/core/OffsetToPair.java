/*
 * Unpacks a PackedOffset's x and y through PackedOffset.getX and getY into a Vector2D;
 * PairToOffset packs them back for the OffsetToVector converter.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetToPair extends Lambda implements Function1 {
    public static final OffsetToPair INSTANCE = new OffsetToPair();

    public OffsetToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object offset) {
        long packedValue = ((PackedOffset) offset).packedValue;
        return new Vector2D(PackedOffset.getX(packedValue), PackedOffset.getY(packedValue));
    }
}
