/*
 * Measure policy for an item with optional text and icon children. measure looks up each child
 * whose extracted value is "text" or "icon" and measures it: the text with a copy of the
 * constraints, the icon with them unchanged. It then takes the wider width, picks a height for one
 * or two parts, reads the text baselines, and passes everything to TextIconPlacer. The intrinsic
 * size methods use the default implementations.
 */
package app.core;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function2;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class TextIconMeasurePolicy implements State {
    /**
     * When null, no text child is looked up or measured; the same holds for iconContent and the
     * icon child.
     */
    public final Function2<ComposeContext, Integer, UnitValue> textContent;
    public final Function2<ComposeContext, Integer, UnitValue> iconContent;

    public TextIconMeasurePolicy(Function2<? super ComposeContext, ? super Integer, UnitValue> function2, Function2<? super ComposeContext, ? super Integer, UnitValue> function22) {
        this.textContent = (Function2<ComposeContext, Integer, UnitValue>) function2;
        this.iconContent = (Function2<ComposeContext, Integer, UnitValue>) function22;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i2) {
        return IntrinsicDefaults.defaultMinIntrinsicWidth(this, intrinsicScope, list, i2);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i2) {
        return IntrinsicDefaults.defaultMinIntrinsicHeight(this, intrinsicScope, list, i2);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i2) {
        return IntrinsicDefaults.defaultMaxIntrinsicWidth(this, intrinsicScope, list, i2);
    }

    @Override
    public final LayoutResult measure(MeasureScope measureScope, List<? extends Measurable> list, long constraints) {
        Placeable textPlaceable;
        if (this.textContent != null) {
            // Takes the first child whose value is "text". If none matches, NoSuchElementException
            // is thrown, so a non-null textContent requires that child in the list.
            Iterator<? extends Measurable> it = list.iterator();
            Measurable measurable;
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                measurable = it.next();
                if (ErrorUtils.equalsNullSafe(CommonHelpers.extractValue(measurable), "text")) {
                    break;
                }
            }
            // The text is measured with a copy of the constraints made by Constraints.copy, while
            // the icon below gets the original constraints.
            textPlaceable = measurable.measure(Constraints.copy(constraints, 0, 0, 0, 0, 11));
        } else {
            textPlaceable = null;
        }
        Placeable iconPlaceable;
        if (this.iconContent != null) {
            // The search restarts from the beginning of the list, so the order of children does
            // not matter.
            Iterator<? extends Measurable> it2 = list.iterator();
            Measurable measurable;
            while (true) {
                if (!it2.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                measurable = it2.next();
                if (ErrorUtils.equalsNullSafe(CommonHelpers.extractValue(measurable), "icon")) {
                    break;
                }
            }
            iconPlaceable = measurable.measure(constraints);
        } else {
            iconPlaceable = null;
        }
        // The width is the wider child, counting 0 for an absent one; for example, text 80 and
        // icon 24 give 80.
        int max = Math.max(textPlaceable != null ? textPlaceable.measuredWidth : 0, iconPlaceable != null ? iconPlaceable.measuredWidth : 0);
        // Uses the two-part height only when both children are present, otherwise the single
        // height, rounded to whole pixels.
        int height = measureScope.roundToPx(textPlaceable != null && iconPlaceable != null ? NavItemDimens.heightDouble : NavItemDimens.heightSingle);
        // Baselines are read only when text exists and stay null otherwise. The placer unboxes
        // them only when both children exist.
        Integer firstBaseline = textPlaceable != null ? Integer.valueOf(textPlaceable.get(AlignmentLines.FIRST_BASELINE)) : null;
        Integer lastBaseline = textPlaceable != null ? Integer.valueOf(textPlaceable.get(AlignmentLines.LAST_BASELINE)) : null;
        TextIconPlacer placer = new TextIconPlacer(textPlaceable, iconPlaceable, measureScope, max, height, firstBaseline, lastBaseline);
        // The layout reports no alignment lines of its own.
        return measureScope.layout(max, height, EmptyMap.INSTANCE, placer);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i2) {
        return IntrinsicDefaults.defaultMaxIntrinsicHeight(this, intrinsicScope, list, i2);
    }
}
