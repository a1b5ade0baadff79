/*
 * Layout modifier that bounds a child by optional minimum and maximum width and height, where NaN
 * marks a bound as unset. measureConstraints turns the bounds into pixel constraints. measure
 * combines these with the incoming constraints, measures the child and places it at the origin.
 * The intrinsic queries return the bound size when the constraints report that axis as fixed, and
 * otherwise clamp the child's intrinsic size into the bounds.
 */
package app.core;

public final class SizeModifier extends InspectableModifier implements LayoutElement {
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    public final boolean enforceIncomingConstraints;

    public SizeModifier() {
        super(null);
        if (true) {
            throw null;
        }
    }

    public SizeModifier(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncomingConstraints) {
        super(ModifierCallback.NONE);
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.enforceIncomingConstraints = enforceIncomingConstraints;
    }

    /**
     * Each set bit of i replaces one argument with NaN: 1 minWidth, 2 minHeight, 4 maxWidth, 8
     * maxHeight. For example, i = 5 unsets minWidth and maxWidth and keeps the rest as given.
     */
    public SizeModifier(float f, float f2, float f3, float f4, boolean z, int i) {
        this((i & 1) != 0 ? Float.NaN : f, (i & 2) != 0 ? Float.NaN : f2, (i & 4) != 0 ? Float.NaN : f3, (i & 8) != 0 ? Float.NaN : f4, z);
    }

    @Override
    public final Object fold(Object acc, FoldOperation operation) {
        // Applies the fold operation to the accumulated value and this single modifier.
        return operation.apply(acc, this);
    }

    @Override
    public final boolean test(Callback1 predicate) {
        return ModifierEquality.matches(this, predicate);
    }

    /** Converts the size bounds to pixel constraints; unset (NaN) bounds stay open. */
    public final long measureConstraints(ColorSource density) {
        // Max bounds are clamped to zero before rounding and become Integer.MAX_VALUE when unset,
        // so an unset max leaves that axis unbounded.
        boolean noMaxWidth = DpValue.equal(maxWidth, Float.NaN);
        int minHeightPx = 0;
        int maxWidthPx;
        if (!noMaxWidth) {
            DpValue dp = new DpValue(maxWidth);
            DpValue zero = new DpValue(0);
            maxWidthPx = density.roundToPx((dp.compareTo(zero) < 0 ? zero : dp).value);
        } else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!DpValue.equal(maxHeight, Float.NaN)) {
            DpValue dp = new DpValue(maxHeight);
            DpValue zero = new DpValue(0);
            maxHeightPx = density.roundToPx((dp.compareTo(zero) < 0 ? zero : dp).value);
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!DpValue.equal(minWidth, Float.NaN)) {
            // Min bounds are clamped into 0..max: if roundToPx gives 20 for minWidth and 12 for
            // maxWidth, minWidthPx becomes 12. A result of Integer.MAX_VALUE is replaced by 0.
            minWidthPx = density.roundToPx(minWidth);
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        if (!DpValue.equal(minHeight, Float.NaN)) {
            int px = density.roundToPx(minHeight);
            if (px > maxHeightPx) {
                px = maxHeightPx;
            }
            if (px < 0) {
                px = 0;
            }
            // Height follows the same rule: a minimum of Integer.MAX_VALUE leaves minHeightPx at
            // 0.
            if (px != Integer.MAX_VALUE) {
                minHeightPx = px;
            }
        }
        return AppUtils3.constraintsOf(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SizeModifier)) {
            return false;
        }
        SizeModifier modifier = (SizeModifier) other;
        // Compares all five fields. hashCode mixes only the four floats, so modifiers that differ
        // only in the flag share a hash.
        return DpValue.equal(minWidth, modifier.minWidth) && DpValue.equal(minHeight, modifier.minHeight) && DpValue.equal(maxWidth, modifier.maxWidth) && DpValue.equal(maxHeight, modifier.maxHeight) && enforceIncomingConstraints == modifier.enforceIncomingConstraints;
    }

    @Override
    public final int hashCode() {
        return AssetUtils.hashFloatBits(this.maxHeight, AssetUtils.hashFloatBits(this.maxWidth, AssetUtils.hashFloatBits(this.minHeight, Float.floatToIntBits(this.minWidth) * 31, 31), 31), 31);
    }

    @Override
    public final int measureMinHeight(IntrinsicScope scope, IntrinsicSource measurable, int i) {
        long constraints = measureConstraints(scope);
        // When the bounds fix the height, that height is the answer; otherwise the child's
        // intrinsic height for i is clamped into the bounds.
        return ConstraintBits.hasFixedHeight(constraints) ? ConstraintBits.maxHeight(constraints) : AppUtils3.constrainHeight(constraints, measurable.minHeightFor(i));
    }

    @Override
    public final Context2 combine(Context2 context2) {
        return ModifierHelpers.combine(this, context2);
    }

    @Override
    public final int measureMinWidth(IntrinsicScope scope, IntrinsicSource measurable, int i) {
        long constraints = measureConstraints(scope);
        return ConstraintBits.hasFixedWidth(constraints) ? ConstraintBits.maxWidth(constraints) : AppUtils3.constrainWidth(constraints, measurable.minWidthFor(i));
    }

    @Override
    public final int measureMaxWidth(IntrinsicScope scope, IntrinsicSource measurable, int i) {
        long constraints = measureConstraints(scope);
        return ConstraintBits.hasFixedWidth(constraints) ? ConstraintBits.maxWidth(constraints) : AppUtils3.constrainWidth(constraints, measurable.maxWidthFor(i));
    }

    @Override
    public final MeasureOutcome measure(SizingScope measure, MeasurableChild measurable, long j) {
        long constraints = measureConstraints(measure);
        long childConstraints;
        // With the flag set, the bounds are coerced into the incoming constraints j. Otherwise
        // each set bound wins, and each unset bound is taken from j and clamped against the
        // opposite own bound.
        if (this.enforceIncomingConstraints) {
            childConstraints = AppUtils3.coerceInConstraints(j, constraints);
        } else {
            int minW;
            if (!DpValue.equal(minWidth, Float.NaN)) {
                minW = ConstraintBits.minWidth(constraints);
            } else {
                // For example, with minWidth unset, a minimum of 50 in j and an own max width of
                // 30, minW becomes 30.
                minW = ConstraintBits.minWidth(j);
                int maxW = ConstraintBits.maxWidth(constraints);
                if (minW > maxW) {
                    minW = maxW;
                }
            }
            int maxW;
            if (!DpValue.equal(maxWidth, Float.NaN)) {
                maxW = ConstraintBits.maxWidth(constraints);
            } else {
                maxW = ConstraintBits.maxWidth(j);
                int lower = ConstraintBits.minWidth(constraints);
                if (maxW < lower) {
                    maxW = lower;
                }
            }
            int minH;
            if (!DpValue.equal(minHeight, Float.NaN)) {
                minH = ConstraintBits.minHeight(constraints);
            } else {
                minH = ConstraintBits.minHeight(j);
                int maxH = ConstraintBits.maxHeight(constraints);
                if (minH > maxH) {
                    minH = maxH;
                }
            }
            int maxH;
            if (!DpValue.equal(maxHeight, Float.NaN)) {
                maxH = ConstraintBits.maxHeight(constraints);
            } else {
                maxH = ConstraintBits.maxHeight(j);
                int lower = ConstraintBits.minHeight(constraints);
                if (maxH < lower) {
                    maxH = lower;
                }
            }
            childConstraints = AppUtils3.constraintsOf(minW, maxW, minH, maxH);
        }
        PlacedChild placeable = measurable.measure(childConstraints);
        // The modifier takes the child's measured size as its own and places the child at (0, 0)
        // through PlacementLambda.
        return measure.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlacementLambda(placeable));
    }

    @Override
    public final int measureMaxHeight(IntrinsicScope scope, IntrinsicSource measurable, int i) {
        long constraints = measureConstraints(scope);
        return ConstraintBits.hasFixedHeight(constraints) ? ConstraintBits.maxHeight(constraints) : AppUtils3.constrainHeight(constraints, measurable.maxHeightFor(i));
    }
}
