/*
 * Layout modifier that lets content wider than its slot scroll horizontally. measure runs in three
 * steps. First it may remove the child's width limit. Then it reports a width clamped to the
 * available maximum. Finally it passes placement to ScrollPlacementLambda, which moves the
 * scroller position and shifts the child by the offset. equals and hashCode cover all four fields.
 * Intrinsic-size queries are delegated to shared helpers.
 */
package app.core;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function0;

public final class HorizontalScrollModifier
    implements LayoutModifierNode {
    public final ScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TransformedText transformedText;
    public final Function0<ViewportClamp> textLayoutResultProvider;

    public HorizontalScrollModifier(ScrollerPosition scrollerPosition, int cursorOffset, TransformedText visualTransformation, TextLayoutResultSupplier textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = visualTransformation;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        Placeable resultPlaceable;
        // Only lift the width limit when the content is wider than the available space.
        if (measurable.maxIntrinsicWidth(Constraints.minWidth(constraints)) < Constraints.maxWidth(constraints)) {
            // Example: the maximum width is 200 and the content's max intrinsic width is 120. The
            // child is measured with the original constraints and fits without scrolling.
            resultPlaceable = measurable.measure(constraints);
        } else {
            // Example: the maximum width is 200 and the content needs 350. The copied constraints
            // run from 0 to Integer.MAX_VALUE wide, so the child measures at 350. A content width
            // exactly equal to 200 also takes this branch.
            resultPlaceable = measurable.measure(Constraints.copy(constraints, 0, Integer.MAX_VALUE, 0, 0, 13));
        }
        // In the wide example, the layout width is min(350, 200) = 200; the other 150 lies outside
        // the slot and is reached through the placement offset.
        int mainAxisSize = Math.min(resultPlaceable.measuredWidth, Constraints.maxWidth(constraints));
        int crossAxisSize = resultPlaceable.measuredHeight;
        // The clamped width goes to the placement lambda as the visible width, while the placeable
        // still carries the full measured width.
        return scope.layout(mainAxisSize, crossAxisSize, EmptyMapping.INSTANCE, new ScrollPlacementLambda(scope, this, resultPlaceable, mainAxisSize));
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilderFactory.create("HorizontalScrollLayoutModifier(scrollerPosition=");
        sb.append(this.scrollerPosition);
        sb.append(", cursorOffset=");
        sb.append(this.cursorOffset);
        sb.append(", transformedText=");
        sb.append(this.transformedText);
        sb.append(", textLayoutResultProvider=");
        sb.append(this.textLayoutResultProvider);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalScrollModifier)) {
            return false;
        }
        HorizontalScrollModifier horizontalScrollModifier = (HorizontalScrollModifier) other;
        if (!EqualityUtils.areEqual(this.scrollerPosition, horizontalScrollModifier.scrollerPosition)) {
            return false;
        }
        if (this.cursorOffset != horizontalScrollModifier.cursorOffset) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.transformedText, horizontalScrollModifier.transformedText)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.textLayoutResultProvider, horizontalScrollModifier.textLayoutResultProvider)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiply-by-31 scheme, in the same order equals
        // compares them, so instances that are equal also produce equal hashes.
        int hashCode = (this.scrollerPosition.hashCode() * 31 + this.cursorOffset) * 31;
        int hashCode2 = (this.transformedText.hashCode() + hashCode) * 31;
        return this.textLayoutResultProvider.hashCode() + hashCode2;
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // Folding over this modifier applies operation exactly once, to this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean all(Function1 predicate) {
        return ModifierEquality.all(this, predicate);
    }

    @Override
    public final int minIntrinsicWidth(LayoutDirectionProvider scope, IntrinsicMeasurable measurable, int i) {
        // None of the four intrinsic queries is computed here; each one is passed to MeasureHelper
        // with this modifier.
        return MeasureHelper.minIntrinsicWidth(this, scope, measurable, i);
    }

    @Override
    public final ModifierChain modifyParentData(ModifierChain parentData) {
        return ModifierHelpers.apply(this, parentData);
    }

    @Override
    public final int maxIntrinsicWidth(LayoutDirectionProvider scope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return MeasureHelper.maxIntrinsicWidth(this, scope, intrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicHeight(LayoutDirectionProvider scope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return MeasureHelper.minIntrinsicHeight(this, scope, intrinsicMeasurable, i);
    }

    @Override
    public final int maxIntrinsicHeight(LayoutDirectionProvider scope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return MeasureHelper.maxIntrinsicHeight(this, scope, intrinsicMeasurable, i);
    }

}
