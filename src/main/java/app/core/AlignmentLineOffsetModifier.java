/*
 * Layout modifier that pads its child so an alignment line sits a set distance from the leading
 * edge, and so the far edge sits a set distance past that line. The construction step checks both
 * paddings. measure then works along one axis: the height for a horizontal line and the width for
 * any other line. It measures the child, turns each padding into pixels and clamps it to the space
 * left, then sizes the layout from the child and both paddings. equals, hashCode and toString all
 * use the same line, before and after values.
 */
package app.core;

public final class AlignmentLineOffsetModifier extends ModifierNodeElement implements LayoutModifier {
    public final AlignmentLine alignmentLine;
    public final float after;
    public final float before;

    public AlignmentLineOffsetModifier(HorizontalLine horizontalLine, float f, float f2) {
        super(ModifierCallback.KEY);
        boolean z;
        this.alignmentLine = horizontalLine;
        this.before = f;
        this.after = f2;
        // Each padding must be zero or more, or match NaN under DpUtils.floatEquals, which measure
        // then counts as no padding. A value such as -1 throws.
        if ((f >= 0.0f || DpUtils.floatEquals(f, Float.NaN)) && (f2 >= 0.0f || DpUtils.floatEquals(f2, Float.NaN))) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            throw new IllegalArgumentException("Padding from alignment line must be a non-negative number".toString());
        }
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        // The modifier is a single element, so fold applies the function once, to the initial
        // value and this.
        return function2.invoke(obj, this);
    }

    @Override
    public final boolean any(Function1 function1) {
        return ModifierEquality.any(this, function1);
    }

    @Override
    public final boolean equals(Object obj) {
        AlignmentLineOffsetModifier alignmentLineOffsetModifier;
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj instanceof AlignmentLineOffsetModifier) {
            alignmentLineOffsetModifier = (AlignmentLineOffsetModifier) obj;
        } else {
            alignmentLineOffsetModifier = null;
        }
        if (alignmentLineOffsetModifier == null) {
            return false;
        }
        // The lines are compared null-safely, and the two paddings are compared through
        // DpUtils.floatEquals.
        if (!ErrorUtils.equalsNullSafe(this.alignmentLine, alignmentLineOffsetModifier.alignmentLine) || !DpUtils.floatEquals(this.before, alignmentLineOffsetModifier.before) || !DpUtils.floatEquals(this.after, alignmentLineOffsetModifier.after)) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same three fields that equals compares.
        int floatToIntBits = Float.floatToIntBits(this.after) + AssetUtils.hashFloatBits(this.before, this.alignmentLine.hashCode() * 31, 31);
        return floatToIntBits;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AlignmentLineOffset(alignmentLine=");
        sb.append(this.alignmentLine);
        sb.append(", before=");
        sb.append((Object) DpUtils.toDisplayString(this.before));
        sb.append(", after=");
        sb.append((Object) DpUtils.toDisplayString(this.after));
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        // The intrinsic sizes are computed by MeasureHelper from this modifier.
        return MeasureHelper.intrinsicHeightMax(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return MeasureHelper.intrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        long ofBounds;
        AlignmentLine alignmentLine = this.alignmentLine;
        float f = this.before;
        float f2 = this.after;
        // The flag picks the axis: true means the padding is applied along the height, false means
        // along the width.
        boolean z = alignmentLine instanceof HorizontalLine;
        if (z) {
            // Horizontal and vertical lines get differently relaxed copies of the incoming
            // constraints, so the child can be measured without the parent's limits on that axis.
            ofBounds = Constraints.ofBounds(j, 0, 0, 0, 0, 11);
        } else {
            ofBounds = Constraints.ofBounds(j, 0, 0, 0, 0, 14);
        }
        Placeable placeable = measurable.measure(ofBounds);
        int alignmentLinePosition = placeable.getAlignmentLinePosition(alignmentLine);
        // Integer.MIN_VALUE means the child reports no position for this line, so the line is
        // treated as lying at the child's leading edge.
        if (alignmentLinePosition == Integer.MIN_VALUE) {
            alignmentLinePosition = 0;
        }
        int i;
        if (z) {
            i = placeable.height;
        } else {
            i = placeable.width;
        }
        int i2;
        if (z) {
            i2 = Constraints.getMaxHeight(j);
        } else {
            i2 = Constraints.getMaxWidth(j);
        }
        // The leading space is the before padding minus the line's offset inside the child,
        // clamped to the room left by the max constraint. For example, with before at 20px, the
        // line at 15, a child of 30 and a max of 100, the space is 5, which lies within 0 to 70.
        int coerceInInt = AppUtils3.coerceInInt((!DpUtils.floatEquals(f, Float.NaN) ? measureScope.toPx(f) : 0) - alignmentLinePosition, 0, i2 - i);
        // The trailing space is the after padding minus the distance from the line to the child's
        // far edge, clamped to the room still left. Continuing the example, with after at 24px: 24
        // - 30 + 15 = 9, which lies within 0 to 65.
        int coerceInInt2 = AppUtils3.coerceInInt((!DpUtils.floatEquals(f2, Float.NaN) ? measureScope.toPx(f2) : 0) - i + alignmentLinePosition, 0, (i2 - i) - coerceInInt);
        int max;
        // The cross axis keeps the child's size. The padded axis takes child plus both spaces,
        // raised to the min constraint; in the example that gives max(30 + 5 + 9, min).
        if (z) {
            max = placeable.width;
        } else {
            max = Math.max(placeable.width + coerceInInt + coerceInInt2, Constraints.getMinWidth(j));
        }
        int i3 = max;
        int max2;
        if (z) {
            max2 = Math.max(placeable.height + coerceInInt + coerceInInt2, Constraints.getMinHeight(j));
        } else {
            max2 = placeable.height;
        }
        // The placement receives the leading offset and the final size so it can position the
        // child inside the padded box.
        AlignmentLinePlacement alignmentLinePlacement = new AlignmentLinePlacement(alignmentLine, f, coerceInInt, i3, coerceInInt2, placeable, max2);
        return measureScope.layout(i3, max2, EmptyMap.EMPTY_MAP, alignmentLinePlacement);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return MeasureHelper.intrinsicHeightMin(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return MeasureHelper.intrinsicWidthMin(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final Context2 then(Context2 other) {
        return ModifierChain.then(this, other);
    }
}
