/*
 * Placement callback for a layout result: it places the captured placeable at the parent's origin
 * with a z-index of 0.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.Placeable;

public final class PlacementBlock extends Lambda implements Function1 {
    public PlacementBlock(Placeable placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope)obj;
        placementScope.place(this.placeable, 0, 0, 0f);
        return UnitValue.INSTANCE;
    }

    public final Placeable placeable;
}
