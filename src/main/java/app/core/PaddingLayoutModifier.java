/*
 * Layout modifier that insets one child by four padding values. measure converts each padding to
 * pixels, shrinks the incoming constraints by the horizontal and vertical totals, measures the
 * child with them, then reports the child's size plus padding, clamped to the original
 * constraints. The child is placed later, offset by the left and top padding. Intrinsic sizes go
 * to MeasureHelper, and fold, then and matchesAll go to shared modifier helpers. Equality and hash
 * use the four paddings and the direction flag.
 */
package app.core;

public final class PaddingLayoutModifier extends InspectableBase implements MeasuringModifier {
    public final float paddingBottom;
    public final float paddingLeft;
    public final float paddingRight;
    public final float paddingTop;
    public final boolean rtlAware;

    public PaddingLayoutModifier(float f, float f2, float f3, float f4) {
        super(ModifierCallback.EMPTY);
        this.paddingLeft = f;
        this.paddingTop = f2;
        this.paddingRight = f3;
        this.paddingBottom = f4;
        // Always true for this constructor, so the placement step below always takes the
        // placeRelative branch.
        this.rtlAware = true;
        // NaN (unspecified) is accepted, any other negative value is rejected
        if (!(f >= 0.0f || DpMath.areEqual(f, Float.NaN)) || !(f2 >= 0.0f || DpMath.areEqual(f2, Float.NaN)) || !(f3 >= 0.0f || DpMath.areEqual(f3, Float.NaN)) || !(f4 >= 0.0f || DpMath.areEqual(f4, Float.NaN))) {
            throw new IllegalArgumentException("Padding must be non-negative".toString());
        }
    }

    @Override
    public final Object fold(Object obj, BinaryCallback operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final boolean matchesAll(UnaryCallback predicate) {
        return ModifierEquality.matches(this, predicate);
    }

    public final boolean equals(Object obj) {
        PaddingLayoutModifier other = obj instanceof PaddingLayoutModifier ? (PaddingLayoutModifier) obj : null;
        // Floats are compared with DpMath.areEqual rather than ==, and any
        // non-PaddingLayoutModifier argument, including null, gives false.
        return other != null && DpMath.areEqual(this.paddingLeft, other.paddingLeft) && DpMath.areEqual(this.paddingTop, other.paddingTop) && DpMath.areEqual(this.paddingRight, other.paddingRight) && DpMath.areEqual(this.paddingBottom, other.paddingBottom) && this.rtlAware == other.rtlAware;
    }

    public final int hashCode() {
        // Each padding's float bits are folded in with multiplier 31, and the flag adds 1231 when
        // true or 1237 when false.
        return (this.rtlAware ? 1231 : 1237) + AssetUtils.hashFloat(this.paddingBottom, AssetUtils.hashFloat(this.paddingRight, AssetUtils.hashFloat(this.paddingTop, Float.floatToIntBits(this.paddingLeft) * 31, 31), 31), 31);
    }

    @Override
    public final int intrinsicHeightMax(LayoutDirectionProvider layoutDirectionProvider, IntrinsicSource intrinsicSource, int i) {
        return MeasureHelper.intrinsicHeightMax(this, layoutDirectionProvider, intrinsicSource, i);
    }

    @Override
    public final Context2 then(Context2 context2) {
        return ModifierHelpers.combine(this, context2);
    }

    @Override
    public final int intrinsicWidthMin(LayoutDirectionProvider layoutDirectionProvider, IntrinsicSource intrinsicSource, int i) {
        return MeasureHelper.intrinsicWidthMin(this, layoutDirectionProvider, intrinsicSource, i);
    }

    @Override
    public final int intrinsicWidth(LayoutDirectionProvider layoutDirectionProvider, IntrinsicSource intrinsicSource, int i) {
        return MeasureHelper.intrinsicWidth(this, layoutDirectionProvider, intrinsicSource, i);
    }

    @Override
    public final int intrinsicHeightMin(LayoutDirectionProvider layoutDirectionProvider, IntrinsicSource intrinsicSource, int i) {
        return MeasureHelper.intrinsicHeightMin(this, layoutDirectionProvider, intrinsicSource, i);
    }

    @Override
    public final LayoutResult measure(MeasureContext measureScope, MeasurableNode measurable, long j) {
        // Example: a left padding of 4 px and a right padding of 8 px give a horizontal total of
        // 12.
        int horizontal = measureScope.toPx(this.paddingLeft) + measureScope.toPx(this.paddingRight);
        int vertical = measureScope.toPx(this.paddingTop) + measureScope.toPx(this.paddingBottom);
        // The deltas are negated, so with a horizontal total of 12 the child is measured with
        // constraints 12 px tighter in that direction.
        LayoutChild placeable = measurable.measure(AppUtils3.insetConstraints(j, -horizontal, -vertical));
        // A child measured 100 wide with a horizontal total of 12 gives 112 before coercion; this
        // value is the first size passed to layout.
        int coerceInHeight = AppUtils3.coerceInHeight(j, placeable.measuredWidth + horizontal);
        int coerceInWidth = AppUtils3.coerceInWidth(j, placeable.measuredHeight + vertical);
        // Runs only when the layout is placed; it captures the measured child and the measure
        // scope from this call.
        final class PlacementBlock extends Lambda implements UnaryCallback {
            public PlacementBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                LayoutChild.PlacementScope scope = (LayoutChild.PlacementScope) obj;
                PaddingLayoutModifier node = PaddingLayoutModifier.this;
                if (node.rtlAware) {
                    // The child's offset is the left and top padding converted to pixels, so it
                    // sits inside the padded area.
                    LayoutChild.PlacementScope.placeRelative(scope, placeable, measureScope.toPx(node.paddingLeft), measureScope.toPx(PaddingLayoutModifier.this.paddingTop));
                } else {
                    LayoutChild.PlacementScope.place(scope, placeable, measureScope.toPx(node.paddingLeft), measureScope.toPx(PaddingLayoutModifier.this.paddingTop));
                }
                return UnitValue.INSTANCE;
            }
        }
        PlacementBlock placementBlock = new PlacementBlock();
        // No alignment lines are reported, so an empty map is passed.
        return measureScope.layout(coerceInHeight, coerceInWidth, EmptyMap.INSTANCE, placementBlock);
    }
}
