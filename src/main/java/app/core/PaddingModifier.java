/*
 * Measures the child with constraints shrunk by the padding, then sizes itself to the child plus
 * the padding within the incoming constraints. Placement goes to PaddingPlacementLambda, which
 * offsets the child by the start and top padding. Equality and hashCode depend only on the
 * paddings object, and the intrinsic-size and chaining methods delegate to shared helpers.
 */
package app.core;

// Layout modifier that applies start/top/end/bottom padding, resolved against the layout direction.
public final class PaddingModifier extends ModifierElementBase implements LayoutModifier {

    public final SizeCalculator paddings;

    public PaddingModifier(SizeCalculator paddings) {
        super(ModifierCallback.KEY);
        this.paddings = paddings;
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public boolean all(Function1 predicate) {
        return ModifierEquality.matches(this, predicate);
    }

    @Override
    public boolean equals(Object other) {
        // Only another PaddingModifier can be equal, and then only when the paddings compare equal
        // null-safely.
        return other instanceof PaddingModifier ? (other == null ? false : ErrorUtils.equalsNullSafe(this.paddings, ((PaddingModifier) other).paddings)) : false;
    }

    @Override
    public int hashCode() {
        // Hashes only the paddings, consistent with equals; a null paddings here throws
        // NullPointerException.
        return this.paddings.hashCode();
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return MeasureHelper.intrinsicHeightMax(this, scope, measurable, i);
    }

    @Override
    public Context2 then(Context2 other) {
        return ModifierHelpers.then(this, other);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return MeasureHelper.intrinsicWidthMin(this, scope, measurable, i);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return MeasureHelper.intrinsicWidth(this, scope, measurable, i);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return MeasureHelper.intrinsicHeightMin(this, scope, measurable, i);
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        PaddingModifier paddingModifier = this;
        // All four sides, with start and end resolved against the layout direction, must be zero
        // or more; any negative side falls through to the exception below.
        if (Float.compare(paddingModifier.paddings.getStart(measureScope.getLayoutDirection()), 0) >= 0 && Float.compare(paddingModifier.paddings.getTop(), 0) >= 0 && Float.compare(paddingModifier.paddings.getEnd(measureScope.getLayoutDirection()), 0) >= 0 && Float.compare(paddingModifier.paddings.getBottom(), 0) >= 0) {
            // Each side is rounded to pixels before summing: at density 1, a start of 2.4dp and an
            // end of 2.4dp give 2 + 2 = 4, not a rounded 4.8 = 5.
            int hPadding = measureScope.roundToPx(paddingModifier.paddings.getStart(measureScope.getLayoutDirection())) + measureScope.roundToPx(paddingModifier.paddings.getEnd(measureScope.getLayoutDirection()));
            int vPadding = measureScope.roundToPx(paddingModifier.paddings.getTop()) + measureScope.roundToPx(paddingModifier.paddings.getBottom());
            // Negative offsets shrink the incoming constraints, so the child is measured in the
            // space left after the padding.
            Placeable placeable = measurable.measure(AppUtils3.insetConstraints(j, -hPadding, -vPadding));
            // The layout's width and height are the child's size plus the padding, passed through
            // helpers that coerce them against constraints j.
            int layoutWidth = AppUtils3.coerceInHeight(j, placeable.width + hPadding);
            int layoutHeight = AppUtils3.coerceInWidth(j, placeable.height + vPadding);
            // Placement is deferred to a lambda that reads the paddings again when the layout is
            // placed.
            Function1 placement = new PaddingPlacementLambda(placeable, measureScope, paddingModifier);
            return measureScope.layout(layoutWidth, layoutHeight, EmptyMap.INSTANCE, placement);
        }
        throw new IllegalArgumentException("Padding must be non-negative".toString());

    }
}
