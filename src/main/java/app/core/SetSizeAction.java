/*
 * Callback that takes the position of the given Segment, as computed by
 * CoordinateUtils.positionOf, and stores it into stateHolder as a PackedOffset each time it runs.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetSizeAction extends Lambda implements Function1 {
    public final ValueHolder<PackedOffset> stateHolder;

    public SetSizeAction(ValueHolder<PackedOffset> stateHolder) {
        super(1);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object object) {
        Segment coordinates = (Segment) object;
        ValueHolder<PackedOffset> stateHolder = this.stateHolder;
        long sizeFrom = CoordinateUtils.positionOf(coordinates);
        stateHolder.setValue(new PackedOffset(sizeFrom));
        return UnitValue.INSTANCE;
    }
}
