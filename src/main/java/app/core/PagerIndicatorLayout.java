/*
 * Placement step of a pager indicator layout, run with a placement scope, that places three groups
 * in order. First come the premeasured placeables in a row, one fixed spacing step apart. Next
 * comes the subcomposed divider content, measured with constraints from lengthPx and placed so its
 * cross size ends at crossAxisSize. Last comes the indicator content, subcomposed with the item
 * list and page index, then measured to a fixed size and placed at the origin.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;

public final class PagerIndicatorLayout extends Lambda implements Function1 {
    public final MeasureScope measureScope;
    public final List<Placeable> placeables;
    public final Function2<Composer, Integer, UnitValue> dividerContent;
    public final int spacing;
    public final long lengthPx;
    public final int crossAxisSize;
    public final Function3<List<IndicatorItem>, Composer, Integer, UnitValue> indicatorContent;
    public final List<IndicatorItem> indicatorItems;
    public final int pageIndex;
    public final int indicatorOffset;

    public PagerIndicatorLayout(ArrayList placeables, MeasureScope measureScope, Function2 dividerContent, int spacing, long lengthPx, int crossAxisSize, Function3 indicatorContent, ArrayList indicatorItems, int pageIndex, int indicatorOffset) {
        super(1);
        this.placeables = placeables;
        this.measureScope = measureScope;
        this.dividerContent = dividerContent;
        this.spacing = spacing;
        this.lengthPx = lengthPx;
        this.crossAxisSize = crossAxisSize;
        this.indicatorContent = indicatorContent;
        this.indicatorItems = indicatorItems;
        this.pageIndex = pageIndex;
        this.indicatorOffset = indicatorOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        Iterable iterable = this.placeables;
        int i = this.spacing;
        int i2 = 0;
        for (Object next : iterable) {
            int i3 = i2 + 1;
            // An index that has wrapped negative from int overflow ends the loop with an error.
            if (i2 < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            // Worked case: spacing 40 puts the first three placeables at x 0, 40 and 80, all at y
            // 0.
            Placeable.PlacementScope.place(scope, (Placeable) next, i2 * i, 0);
            i2 = i3;
        }
        Iterable<Measurable> subcompose = this.measureScope.subcompose(IndicatorType.Divider, this.dividerContent);
        long j = this.lengthPx;
        int i4 = this.crossAxisSize;
        for (Measurable measurable : subcompose) {
            Placeable placeable = measurable.measure(Constraints.of(j, 0, 0, 0, 0, 11));
            // Worked case: with crossAxisSize 48 and a divider crossSize of 2, the divider is
            // placed at y 46.
            Placeable.PlacementScope.place(scope, placeable, 0, i4 - placeable.crossSize);
        }
        // The indicator content is wrapped in a composable lambda so that it receives
        // indicatorItems and pageIndex when composed.
        Iterable<Measurable> subcompose2 = this.measureScope.subcompose(IndicatorType.Indicator, ComposableLambdas.create(-1341594997, new ListContent(this.indicatorContent, this.indicatorItems, this.pageIndex), true));
        int i5 = this.indicatorOffset;
        int i6 = this.crossAxisSize;
        for (Measurable measurable2 : subcompose2) {
            // Fixed constraints force every indicator to exactly indicatorOffset by crossAxisSize,
            // whatever size it would ask for.
            Placeable.PlacementScope.place(scope, measurable2.measure(Constraints.Factory.fixed(i5, i6)), 0, 0);
        }
        return UnitValue.INSTANCE;
    }
}
