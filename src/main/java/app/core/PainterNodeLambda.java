/*
 * Placement block for PainterNode.measure: it places the captured placeable at offset (0, 0) in
 * the placement scope it receives and returns UnitValue.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PainterNodeLambda extends Lambda implements Function1 {
    public final Placeable placeable;

    public PainterNodeLambda(Placeable placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope.place((Placeable.PlacementScope) obj, this.placeable, 0, 0);
        return UnitValue.INSTANCE;
    }
}
