/*
 * Placement callback for SimpleGraphicsLayerModifier that places the measured child at offset (0,
 * 0) through PlacementScope.h, passing the modifier's layerBlock, and returns the Unit value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SimpleGraphicsLayerPlacement extends Lambda implements Function1 {
    public final Placeable placeable;
    public final SimpleGraphicsLayerModifier modifier;

    public SimpleGraphicsLayerPlacement(Placeable placeable, SimpleGraphicsLayerModifier modifier) {
        super(1);
        this.placeable = placeable;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object layoutScope) {
        Placeable.PlacementScope.h((Placeable.PlacementScope) layoutScope, placeable, 0, 0, modifier.layerBlock, 4);
        return UnitValue.INSTANCE;
    }
}
