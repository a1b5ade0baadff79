/*
 * Placement callback that places sizeHolder shifted left and up by half of offset, and also by
 * half of the gap between its size and its measured size on each axis.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CenteredPositionAction extends Lambda implements Function1 {
    public final LayoutItem sizeHolder;
    public final int offset;

    public CenteredPositionAction(int i, LayoutItem sizeHolder) {
        super(1);
        this.sizeHolder = sizeHolder;
        this.offset = i;
    }

    @Override
    public final Object invoke(Object object) {
        LayoutItem.Placement layout = (LayoutItem.Placement) object;
        int x = -this.offset;
        // Integer division truncates toward zero. For example, offset 10, width 100 and
        // measuredWidth 80 give -5 - 10 = -15.
        int horizontal = x / 2 - (sizeHolder.width - sizeHolder.measuredWidth()) / 2;
        int i = -this.offset;
        int offset = i / 2;
        LayoutItem placeable = sizeHolder;
        LayoutItem.Placement.placeDefault(layout, placeable, horizontal, offset - (placeable.height - placeable.measuredHeight()) / 2, null, 12);
        return UnitValue.INSTANCE;
    }
}
