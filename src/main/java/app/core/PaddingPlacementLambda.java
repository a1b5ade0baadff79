/*
 * Placement step for PaddingModifier: it places the measured child relative to the layout
 * direction, offset by the start and top padding rounded to pixels.
 */
package app.core;

import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaddingPlacementLambda extends Lambda implements Function1 {

    public final Placeable placeable;

    public final MeasureScope scope;

    public final PaddingModifier modifier;

    public PaddingPlacementLambda(Placeable placeable, MeasureScope scope, PaddingModifier modifier) {
        super(1);
        this.placeable = placeable;
        this.scope = scope;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        // The offset is recomputed from the modifier's paddings at placement time, using the same
        // per-side rounding that measure uses for start and top, so the child sits inside the
        // space measure reserved.
        Placeable.PlacementScope.placeRelative(placementScope, this.placeable, this.scope.roundToPx(this.modifier.paddings.getStart(this.scope.getLayoutDirection())), this.scope.roundToPx(this.modifier.paddings.getTop()));
        return UnitValue.INSTANCE;
    }
}
