/*
 * Stores a size, alignment lines and a placement block, and runs the block against the shared
 * default placement scope. placeChildren temporarily sets the static parent width and layout
 * direction from this result and the measurable, invokes the block, then restores the saved width,
 * direction and parent coordinates.
 */
package app.core;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function1;
import java.util.Map;

public final class MeasureResult implements MeasureResultSource {
    public final int measuredWidth;

    public final int width;

    public final int height;

    public final Measurable measurable;

    public final Map<AlignmentLine, Integer> alignmentLines;

    public final Function1<Placeable.PlacementScope, UnitValue> placementBlock;

    public MeasureResult(final int width, final int height, final Measurable measurable, final Map alignmentLines, final Function1 placementBlock) {
        this.measuredWidth = width;
        this.measurable = measurable;
        this.placementBlock = placementBlock;
        // width is copied from measuredWidth, so getWidth and the parent width set in
        // placeChildren hold the same value.
        this.width = this.measuredWidth;
        this.height = height;
        this.alignmentLines = alignmentLines;
    }

    @Override
    public final void placeChildren() {
        final LayoutDirection layoutDirection = measurable.getLayoutDirection();
        // Only a LayoutPlaceable measurable has its placedByParent flag updated; for others this
        // stays null and that step is skipped.
        LayoutPlaceable layoutPlaceable = null;
        if (measurable instanceof LayoutPlaceable) {
            layoutPlaceable = (LayoutPlaceable) measurable;
        }

        final Function1<Placeable.PlacementScope, UnitValue> placementBlock = this.placementBlock;
        final Placeable.PlacementScope.DefaultPlacementScope companion = Placeable.PlacementScope.defaultScope;
        // Save the scope state, place the children, then restore it
        final int parentWidth = Placeable.PlacementScope.parentWidth;
        final LayoutDirection layoutDirection2 = Placeable.PlacementScope.layoutDirection;
        final CoordinatesHolder parentCoordinates = Placeable.PlacementScope.parentCoordinates;
        Placeable.PlacementScope.parentWidth = this.measuredWidth;
        Placeable.PlacementScope.layoutDirection = layoutDirection;
        // checkParentPlacement is evaluated before the block runs, and its result is written to
        // the placeable only after the block returns.
        final boolean placedByParent = Placeable.PlacementScope.DefaultPlacementScope.checkParentPlacement(companion, layoutPlaceable);

        placementBlock.invoke(companion);
        if (layoutPlaceable != null) layoutPlaceable.placedByParent = placedByParent;
        // The scope fields are static and shared, so restoring the saved values returns the outer
        // caller's width, direction and coordinates after a nested placement.
        Placeable.PlacementScope.parentWidth = parentWidth;
        Placeable.PlacementScope.layoutDirection = layoutDirection2;
        Placeable.PlacementScope.parentCoordinates = parentCoordinates;
    }

    @Override
    public final Map<AlignmentLine, Integer> getAlignmentLines() {
        return alignmentLines;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }
}
