/*
 * Places the children measured by TextIconMeasurePolicy. With both text and icon, the text is
 * centered horizontally with its last baseline a fixed distance above the bottom, and the icon is
 * centered above it. With only one child, that child is placed at x 0 and centered vertically.
 */
package app.core;

import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextIconPlacer extends Lambda implements Function1 {
    public final Placeable textPlaceable;
    public final Placeable iconPlaceable;
    public final MeasureScope scope;
    public final int max;
    public final int height;
    public final Integer firstBaseline;
    public final Integer lastBaseline;

    public TextIconPlacer(Placeable placeable, Placeable placeable2, MeasureScope measureScope, int i, int i2, Integer num, Integer num2) {
        super(1);
        this.textPlaceable = placeable;
        this.iconPlaceable = placeable2;
        this.scope = measureScope;
        this.max = i;
        this.height = i2;
        this.firstBaseline = num;
        this.lastBaseline = num2;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        Placeable placeable = this.textPlaceable;
        Placeable icon;
        if (placeable != null && (icon = this.iconPlaceable) != null) {
            ColorSource density = this.scope;
            int width = this.max;
            int layoutHeight = this.height;
            // Both baselines were read when the text was measured, so they are non-null in this
            // branch.
            int first = this.firstBaseline;
            int last = this.lastBaseline;
            // The gap depends on whether the first and last baselines are equal.
            int baselineGap = density.roundToPx(first == last ? NavItemDimens.sameBaselineGap : NavItemDimens.baselineGap);
            int bottomOffset = density.roundToPx(PaddingDefaults.smallSpacing) + baselineGap;
            int iconHeight = icon.measuredHeight;
            int iconOffset = density.toPixelSize(NavItemDimens.iconGap) + iconHeight - first;
            int textX = (width - placeable.measuredWidth) / 2;
            // Puts the last baseline bottomOffset above the bottom; for example, height 80, last
            // 14 and bottomOffset 16 give textY 50.
            int textY = layoutHeight - last - bottomOffset;
            Placeable.PlacementScope.placeRelative(placementScope, placeable, textX, textY);
            // The icon's bottom ends iconGap above the text's first baseline. For example, gap 4,
            // icon 24 and first 14 give iconOffset 14, so the icon y is 36 and its bottom is at
            // 60, 4 above the baseline at 64.
            Placeable.PlacementScope.placeRelative(placementScope, icon, (width - icon.measuredWidth) / 2, textY - iconOffset);
        } else if (placeable != null || (placeable = this.iconPlaceable) != null) {
            // Only one of text or icon is present: center it vertically.
            int layoutHeight = this.height;
            float singleHeight = NavItemDimens.heightSingle;
            // For example, a layout height of 56 and a child 24 high give y 16.
            Placeable.PlacementScope.placeRelative(placementScope, placeable, 0, (layoutHeight - placeable.measuredHeight) / 2);
        }
        return UnitValue.INSTANCE;
    }
}
