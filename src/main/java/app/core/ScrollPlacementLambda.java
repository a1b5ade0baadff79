/*
 * Placement step for HorizontalScrollModifier. It computes a rectangle for the cursor offset and
 * passes it, with the visible and full content widths, to the scroller position. It then reads the
 * new offset back and places the child shifted left by that amount.
 */
package app.core;

import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollPlacementLambda extends Lambda
        implements Function1 {
    public final MeasureScope measureScope;
    public final HorizontalScrollModifier outer;
    public final Placeable placeable;
    public final int width;

    public ScrollPlacementLambda(MeasureScope measureScope, HorizontalScrollModifier horizontalScrollModifier, Placeable placeable, int width) {
        super(1);
        this.measureScope = measureScope;
        this.outer = horizontalScrollModifier;
        this.placeable = placeable;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        TransformedText transformedText = this.outer.transformedText;
        Timeline timeline = null;
        // The provider may return null, for example when no text layout exists yet. In that case
        // timeline stays null and the rectangle is computed without it.
        ViewportClamp textLayoutResult = this.outer.textLayoutResultProvider.invoke();
        if (textLayoutResult != null) {
            timeline = textLayoutResult.timeline;
        }
        FloatRect2 rect = ComposeHelpers.computeOffsetRect(this.measureScope, this.outer.cursorOffset, transformedText, timeline, this.measureScope.getLayoutDirection() == FrameContext.Rtl, this.placeable.measuredWidth);
        // Must run before getOffset is read, because it updates the offset that the placement
        // below uses.
        this.outer.scrollerPosition.update(Orientation.Horizontal, rect, this.width, this.placeable.measuredWidth);
        // The offset is negated, so an offset of 30 places the child at x = -30. This pulls the
        // content left by 30 pixels inside the clipped width.
        float positionX = -this.outer.scrollerPosition.getOffset();
        // The fractional offset is rounded to whole pixels, and the child's vertical position
        // always stays at 0.
        Placeable.PlacementScope.placeRelative(placementScope, this.placeable, FlowUtils.roundToInt(positionX), 0);
        return UnitValue.INSTANCE;
    }
}
