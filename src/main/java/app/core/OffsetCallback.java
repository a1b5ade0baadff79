/*
 * Placement lambda that positions one placeable at its current offset plus a base offset, and
 * mirrors the base horizontally in right-to-left layouts when the parent width is known.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OffsetCallback extends Lambda implements Function1 {
    public final PlacedItem $this_offset;

    public OffsetCallback(PlacedItem placeable) {
        super(1);
        this.$this_offset = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacedItem.Scope scope = (PlacedItem.Scope) obj;
        PlacedItem placeable = this.$this_offset;
        // The base offset is packed with x in the high 32 bits and y in the low bits, which is how
        // the shifts below read it.
        long j = Offsets.DEFAULT;
        PlacedItem.Scope.Shared shared = PlacedItem.Scope.SHARED;
        // Mirror the offset horizontally for right-to-left layouts.
        long position = (scope.direction() == Direction.Ltr || scope.parentWidth() == 0) ? j : ViewUtils.packInts((scope.parentWidth() - placeable.width) - ((int) (j >> 32)), Offsets.low(j));
        // Right-to-left example: with parentWidth 200, a placeable width of 50 and a base x of 10,
        // position x is 200 - 50 - 10 = 140, and y is kept.
        long current = placeable.offset();
        int y = Offsets.low(position);
        // Adds the two packed offsets component by component; for example, a position x of 140 and
        // a current x of 5 place the item at x 145.
        placeable.placeAt(ViewUtils.packInts(((int) (position >> 32)) + ((int) (current >> 32)), y + Offsets.low(current)), 0.0f, null);
        return UnitValue.INSTANCE;
    }
}
