/*
 * One-argument callback that places the held child at offset (0, 0) in the given placement scope
 * and returns UnitValue.INSTANCE; SizeModifier.measure passes it to layout.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class PlacementLambda extends Lambda implements Callback1 {
    public final PlacedChild placeable;

    public PlacementLambda(PlacedChild placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object scope) {
        PlacedChild.Scope.place((PlacedChild.Scope) scope, placeable, 0, 0);
        return UnitValue.INSTANCE;
    }
}
