/*
 * Layout modifier that measures its child with the incoming constraints and reports the child's
 * own width and height. It places the child shifted by x and y, each rounded to whole pixels.
 * Folding and predicate checks treat it as a single element, and every intrinsic size is delegated
 * unchanged to MeasureHelper. Equality compares both offsets through DpUtils together with the
 * rtlAware flag.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OffsetModifier extends InspectableModifier implements LayoutTransform {

    public final float x;
    public final float y;
    public final boolean rtlAware;

    public OffsetModifier() {
        super(null);
        // throw null raises a NullPointerException, so this constructor never completes and
        // instances come only from the two-float constructor.
        throw null;
    }

    public OffsetModifier(float x, float y) {
        super(ModifierCallback.NONE);
        this.x = x;
        this.y = y;
        // rtlAware is fixed to true here, so every instance built this way takes the placeRelative
        // path.
        this.rtlAware = true;
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // The operation runs once, with this modifier as its only element.
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean any(Function1 predicate) {
        return ModifierEquality.any(this, predicate);
    }

    @Override
    public final MeasureOutcome measure(MeasureContext measure, MeasurableNode measurable, long constraints) {
        // Constraints pass through unchanged, so the offset never changes the reported size: a
        // 100x40 child reports 100x40 whatever x and y are.
        Placeable placeable = measurable.measure(constraints);
        int width = placeable.width;
        int eep = placeable.height;

        // places the measured content shifted by the offset
        final class PlaceLambda extends Lambda implements Function1 {
            PlaceLambda() {
                super(1);
            }

            @Override
            public final Object invoke(Object object) {
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) object;
                // The pixel offsets are computed inside the lambda, so they are rounded each time
                // placement runs rather than during measure. placeRelative is used when rtlAware
                // is true and place otherwise.
                if (rtlAware) {
                    Placeable.PlacementScope.placeRelative(placementScope, placeable, measure.roundToPx(x), measure.roundToPx(y));
                } else {
                    Placeable.PlacementScope.place(placementScope, placeable, measure.roundToPx(x), measure.roundToPx(y));
                }

                return UnitValue.INSTANCE;
            }
        }

        PlaceLambda block = new PlaceLambda();

        return measure.layout(width, eep, EmptyMaps.EMPTY, block);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int height) {
        return MeasureHelper.minIntrinsicWidth(this, scope, measurable, height);
    }

    @Override
    public final Context2 modifyDraw(Context2 modifier) {
        return ModifierHelpers.then(this, modifier);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int height) {
        return MeasureHelper.maxIntrinsicWidth(this, scope, measurable, height);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int width) {
        return MeasureHelper.maxIntrinsicHeight(this, scope, measurable, width);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int width) {
        return MeasureHelper.minIntrinsicHeight(this, scope, measurable, width);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        OffsetModifier mod = null;
        if (other instanceof OffsetModifier) {
            mod = (OffsetModifier) other;
        }
        // Any object that is not an OffsetModifier, including null, gives false.
        if (mod == null) {
            return false;
        } else {
            // Offsets are compared with DpUtils.equal rather than ==.
            return DpUtils.equal(this.x, mod.x)
                    && DpUtils.equal(this.y, mod.y)
                    && this.rtlAware == mod.rtlAware;
        }
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares. The hash of x, times 31, is
        // passed with y and 31 to AssetUtils.hashFloatBits, and the hash of rtlAware is added to
        // the result.
        return Boolean.hashCode(this.rtlAware) + AssetUtils.hashFloatBits(this.y, Float.hashCode(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        return "OffsetModifier(x=" + DpUtils.format(this.x) + "" + DpUtils.format(this.y) + ", rtlAware=" + this.rtlAware + ')';
    }
}
