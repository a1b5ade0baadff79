/*
 * Modifier node that sizes and draws a DrawableNode painter. Layout goes through
 * computeScaledConstraints, which derives constraints from the painter's intrinsic size and the
 * content scale; the four intrinsic measurement methods and measure all call it. draw repeats the
 * scaling for the actual draw size and aligns the result. It then pushes the node's alpha, color
 * filter and layout direction into the painter, draws the painter, undoes its transforms and draws
 * the wrapped content. equals and hashCode cover all six constructor values.
 */
package app.core;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PainterNode extends ModifierNodeBase implements LayoutModifier, DrawModifier {
    public final DrawableNode painter;
    public final boolean sizeToIntrinsics;
    public final AlignmentHolder alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilterHolder colorFilter;

    public PainterNode(
            DrawableNode painter,
            boolean sizeToIntrinsics,
            AlignmentHolder alignment,
            ContentScale contentScale,
            float alpha,
            ColorFilterHolder colorFilter) {
        super(CoroutineContextElement.INSTANCE);
        this.painter = painter;
        this.sizeToIntrinsics = sizeToIntrinsics;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }

    /**
     * Intrinsic sizing applies only when it was requested and the painter reports a size other
     * than SizeMath.UNSPECIFIED.
     */
    public final boolean usesIntrinsicSize() {
        return this.sizeToIntrinsics && this.painter.getIntrinsicSize() != SizeMath.UNSPECIFIED;
    }

    /**
     * A dimension counts as finite only when the size is specified and that dimension is neither
     * infinite nor NaN; hasFiniteWidth applies the same test to the other axis.
     */
    public static boolean hasFiniteHeight(long size) {
        if (!SizeMath.isSame(size, SizeMath.UNSPECIFIED)) {
            float height = SizeMath.height(size);
            if (!Float.isInfinite(height) && !Float.isNaN(height)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean hasFiniteWidth(long size) {
        if (!SizeMath.isSame(size, SizeMath.UNSPECIFIED)) {
            float width = SizeMath.width(size);
            if (!Float.isInfinite(width) && !Float.isNaN(width)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int maxIntrinsicHeight(
            IntrinsicMeasureScope scope,
            IntrinsicMeasurable measurable,
            int width) {
        // With intrinsic sizing, the painter-derived minimum height for this width is compared
        // with the child's own answer and the larger wins; for example, 80 against 60 gives 80.
        if (usesIntrinsicSize()) {
            long constraints =
                    computeScaledConstraints(
                            RangeUtils.constraints(width, 0, 13));
            return Math.max(ConstraintsMath.minHeight(constraints), measurable.maxIntrinsicHeight(width));
        }
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final int minIntrinsicHeight(
            IntrinsicMeasureScope scope,
            IntrinsicMeasurable measurable,
            int width) {

        int height;
        // Follows the same rule as maxIntrinsicHeight, applied to the child's minimum intrinsic
        // height.
        if (usesIntrinsicSize()) {
            long constraints =
                    computeScaledConstraints(
                            RangeUtils.constraints(width, 0, 13));
            height = measurable.minIntrinsicHeight(width);
            return Math.max(ConstraintsMath.minHeight(constraints), height);
        }
        height = measurable.minIntrinsicHeight(width);
        return height;
    }

    @Override
    public final int maxIntrinsicWidth(
            IntrinsicMeasureScope scope,
            IntrinsicMeasurable measurable,
            int height) {
        // Width counterpart: the constraints are built from the given height, and the scaled
        // minimum width is compared with the child's answer.
        if (usesIntrinsicSize()) {
            long constraints =
                    computeScaledConstraints(
                            RangeUtils.constraints(0, height, 7));
            return Math.max(ConstraintsMath.minWidth(constraints), measurable.maxIntrinsicWidth(height));
        }
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicWidth(
            IntrinsicMeasureScope scope,
            IntrinsicMeasurable measurable,
            int height) {
        if (usesIntrinsicSize()) {
            long scaledConstraints =
                    computeScaledConstraints(RangeUtils.constraints(0, height, 7));
            return Math.max(ConstraintsMath.minWidth(scaledConstraints), measurable.minIntrinsicWidth(height));
        }
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public final MeasureResult measure(
            MeasureScope scope,
            Measurable measurable,
            long constraints) {
        // The child is measured under the scaled constraints, and the layout takes exactly the
        // child's measured size, placing it at the origin through PainterNodeLambda.
        final Placeable placeable = measurable.measure(computeScaledConstraints(constraints));
        return scope.layout(placeable.measuredWidth, placeable.measuredHeight, EmptyMap.INSTANCE,
                new PainterNodeLambda(placeable));
    }

    public final long computeScaledConstraints(long constraints) {
        boolean bounded = ConstraintsMath.hasBoundedWidth(constraints) && ConstraintsMath.hasBoundedHeight(constraints);
        boolean fixed = ConstraintsMath.hasFixedWidth(constraints) && ConstraintsMath.hasFixedHeight(constraints);
        // Without intrinsic sizing on bounded constraints, or with fixed constraints, the painter
        // has no say: the result is built from the incoming maximum width and height.
        if ((!usesIntrinsicSize() && bounded) || fixed) {
            return ConstraintsMath.copy(constraints, ConstraintsMath.maxWidth(constraints), 0, ConstraintsMath.maxHeight(constraints), 0, 10);
        }
        long intrinsicSize = this.painter.getIntrinsicSize();

        // Each axis uses the rounded intrinsic dimension when it is finite and otherwise falls
        // back to the constraints' minimum; the value is then clamped into the constraints.
        int width = hasFiniteWidth(intrinsicSize) ? MathUtils.roundToInt(SizeMath.width(intrinsicSize)) : ConstraintsMath.minWidth(constraints);
        int height = hasFiniteHeight(intrinsicSize) ? MathUtils.roundToInt(SizeMath.height(intrinsicSize)) : ConstraintsMath.minHeight(constraints);
        long scaledSize =
                SizeFactory.of(
                        RangeUtils.constrainWidth(constraints, width), RangeUtils.constrainHeight(constraints, height));
        if (usesIntrinsicSize()) {
            // The source size keeps each finite intrinsic dimension and takes the clamped size for
            // the others.
            long srcSize =
                    SizeFactory.of(
                            !hasFiniteWidth(this.painter.getIntrinsicSize()) ? SizeMath.width(scaledSize) : SizeMath.width(this.painter.getIntrinsicSize()), !hasFiniteHeight(this.painter.getIntrinsicSize()) ? SizeMath.height(scaledSize) : SizeMath.height(this.painter.getIntrinsicSize()));

            // A zero clamped axis collapses the result to ZERO; otherwise the source size is
            // multiplied by the content scale's factor. For example, a 400x200 painter clamped to
            // 200x200 with a factor of 0.5 on both axes becomes 200x100.
            scaledSize =
                    (SizeMath.width(scaledSize) == 0.0f || SizeMath.height(scaledSize) == 0.0f) ? SizeMath.ZERO :
                    Modifiers.times(srcSize, this.contentScale.computeScaleFactor(srcSize, scaledSize));
        }
        // The scaled size is rounded and clamped again, so the returned constraints stay inside
        // the incoming ones.
        return ConstraintsMath.copy(
                constraints,
                RangeUtils.constrainWidth(constraints, MathUtils.roundToInt(SizeMath.width(scaledSize))),
                0,
                RangeUtils.constrainHeight(constraints, MathUtils.roundToInt(SizeMath.height(scaledSize))),
                0,
                10);
    }

    @Override
    public final void draw(DrawScope scope) {
        long intrinsicSize = painter.getIntrinsicSize();
        // Unlike layout, draw takes any missing intrinsic dimension from the draw area, so a
        // painter without an intrinsic size scales from the full draw size.
        long srcSize = SizeFactory.of(hasFiniteWidth(intrinsicSize) ? SizeMath.width(intrinsicSize) : SizeMath.width(scope.getSize()), SizeMath.height(!hasFiniteHeight(intrinsicSize) ? scope.getSize() : intrinsicSize));
        long scaledSize;
        // An empty draw area gives a ZERO scaled size, which later skips painting.
        if (SizeMath.width(scope.getSize()) == 0.0f || SizeMath.height(scope.getSize()) == 0.0f) {
            scaledSize = SizeMath.ZERO;
        } else {
            scaledSize = Modifiers.times(srcSize, this.contentScale.computeScaleFactor(srcSize, scope.getSize()));
        }
        // The alignment places the rounded scaled size inside the rounded draw size, using the
        // scope's layout direction.
        long offset = alignment.align(
                CommonKt.intSize(MathUtils.roundToInt(SizeMath.width(scaledSize)), MathUtils.roundToInt(SizeMath.height(scaledSize))), CommonKt.intSize(MathUtils.roundToInt(SizeMath.width(scope.getSize())), MathUtils.roundToInt(SizeMath.height(scope.getSize()))),
                scope.getLayoutDirection());
        // dx comes from the high 32 bits of the packed offset, and dy comes from IntOffsetMath.y.
        float dx = (int) (offset >> 32);
        float dy = IntOffsetMath.y(offset);
        scope.getDrawContext().transform.translate(dx, dy);
        DrawableNode node = painter;
        float layerAlpha = alpha;
        ColorFilterHolder filter = this.colorFilter;
        // Alpha is pushed only when it differs from the last applied value. If the painter cannot
        // apply it itself, a layer paint carries it instead, and an alpha of exactly 1 turns the
        // layer off.
        if (!(node.alpha == layerAlpha)) {
            if (!node.applyAlpha(layerAlpha)) {
                if (layerAlpha == 1.0f) {
                    LayerPaint paint = node.layerPaint;
                    if (paint != null) {
                        paint.setAlpha(layerAlpha);
                    }
                    node.useLayer = false;
                } else {
                    LayerPaint paint = node.layerPaint;
                    if (paint == null) {
                        paint = new LayerPaint();
                        node.layerPaint = paint;
                    }
                    paint.setAlpha(layerAlpha);
                    node.useLayer = true;
                }
            }
            // Recording the applied alpha keeps the next draw from repeating this work.
            node.alpha = layerAlpha;
        }
        // Color filters follow the same pattern; Intrinsics.areEqual treats two nulls as equal,
        // and a null filter turns the layer off.
        if (!Intrinsics.areEqual(node.colorFilter, filter)) {
            if (!node.applyColorFilter(filter)) {
                if (filter == null) {
                    LayerPaint paint = node.layerPaint;
                    if (paint != null) {
                        paint.setColorFilter(null);
                    }
                    node.useLayer = false;
                } else {
                    LayerPaint paint = node.layerPaint;
                    if (paint == null) {
                        paint = new LayerPaint();
                        node.layerPaint = paint;
                    }
                    paint.setColorFilter(filter);
                    node.useLayer = true;
                }
            }
            node.colorFilter = filter;
        }

        LayoutDirection layoutDirection = scope.getLayoutDirection();
        // The painter is told about a layout direction change once, and then the new direction is
        // recorded.
        if (node.layoutDirection != layoutDirection) {
            node.applyLayoutDirection(layoutDirection);
            node.layoutDirection = layoutDirection;
        }
        // Insetting the right and bottom edges shrinks the drawing area to the scaled size; for
        // example, a 300x200 area and a 150x100 scaled size give insets of 150 and 100.
        float insetRight = SizeMath.width(scope.getSize()) - SizeMath.width(scaledSize);
        float insetBottom = SizeMath.height(scope.getSize()) - SizeMath.height(scaledSize);
        scope.getDrawContext().transform.inset(0.0f, 0.0f, insetRight, insetBottom);
        // Nothing is painted when alpha is not positive or the scaled size has no area, but the
        // transforms are still undone and the content is still drawn.
        if (layerAlpha > 0.0f && SizeMath.width(scaledSize) > 0.0f && SizeMath.height(scaledSize) > 0.0f) {
            if (node.useLayer) {
                FloatRect2 bounds = RectFactory.rectOf(OffsetValues.ZERO, SizeFactory.of(SizeMath.width(scaledSize), SizeMath.height(scaledSize)));
                Canvas2 canvas = scope.getDrawContext().getCanvas();
                LayerPaint paint = node.layerPaint;
                if (paint == null) {
                    paint = new LayerPaint();
                    node.layerPaint = paint;
                }
                // Calling restore in finally keeps the canvas save stack balanced even if onDraw
                // throws.
                try {
                    canvas.saveLayer(bounds, paint);
                    node.onDraw(scope);
                } finally {
                    canvas.restore();
                }
            } else {
                node.onDraw(scope);
            }
        }
        // The inset and then the translation are undone, in reverse order of application, so
        // drawContent runs in the original coordinate space and draws on top of the painter.
        scope.getDrawContext().transform.inset(-0.0f, -0.0f, -insetRight, -insetBottom);
        scope.getDrawContext().transform.translate(-dx, -dy);
        scope.drawContent();
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }

    @Override
    public final boolean all(Function1 predicate) {
        // all and foldIn treat this node as a single element, so foldIn calls operation once, with
        // the initial value and this node.
        return ModifierEquality.all(this, predicate);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Modifier then(Modifier other) {
        return ModifierDefaults.then(this, other);
    }

    @Override
    public final boolean equals(Object obj) {
        PainterNode other = obj instanceof PainterNode ? (PainterNode) obj : null;
        if (other == null) {
            return false;
        }
        return Intrinsics.areEqual(this.painter, other.painter) && this.sizeToIntrinsics == other.sizeToIntrinsics && Intrinsics.areEqual(this.alignment, other.alignment) && Intrinsics.areEqual(this.contentScale, other.contentScale) && this.alpha == other.alpha && Intrinsics.areEqual(this.colorFilter, other.colorFilter);
    }

    @Override
    public final int hashCode() {
        // Mixes all six fields with multiplier 31, using 1231 and 1237 for the boolean as
        // Boolean.hashCode does, and 0 for a null color filter.
        int hashCode = ((this.painter.hashCode() * 31) + (this.sizeToIntrinsics ? 1231 : 1237)) * 31;
        int alignmentHash = (this.alignment.hashCode() + hashCode) * 31;
        int scaleHash = (this.contentScale.hashCode() + alignmentHash) * 31;
        int combined = ArrayUtils2.mixFloat(this.alpha, scaleHash, 31);
        ColorFilterHolder filter = this.colorFilter;
        return combined + (filter != null ? filter.hashCode() : 0);
    }
}
