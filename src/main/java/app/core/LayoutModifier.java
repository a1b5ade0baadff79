/*
 * Layout modifier whose measuring is handed to a stored three-argument block: measure wraps the
 * packed long constraints in a Constraints object and returns whatever the block produces.
 * Folding, chaining and the four intrinsic-size queries go to shared helper methods, with this
 * modifier passed along. Equality and hash code depend only on the block, so two instances holding
 * the same block compare equal and hash alike.
 */
package app.core;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LayoutModifier extends InspectableModifier implements MeasureModifier {
    public final Function3<MeasureScope, Measurable, Constraints, MeasureResult> measureBlock;

    public LayoutModifier(Function3 measureBlock) {
        super(ModifierCallback.NONE);
        this.measureBlock = measureBlock;
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // This modifier is a single element, so the fold is one call of the operation with the
        // accumulated value and this modifier.
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean all(Function1 predicate) {
        return ModifierEquality.all(this, predicate);
    }

    @Override
    public final Modifier then(Modifier other) {
        return ModifierHelpers.then(this, other);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable node, int outerHeight) {
        return MeasureHelper.minIntrinsicWidth(this, scope, node, outerHeight);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Anything that is not a LayoutModifier, null included, becomes null here and so compares
        // unequal.
        LayoutModifier layoutModifier = other instanceof LayoutModifier ? (LayoutModifier) other : null;
        if (layoutModifier == null) {
            return false;
        }
        return Objects2.areEqual(this.measureBlock, layoutModifier.measureBlock);
    }

    public final int hashCode() {
        return this.measureBlock.hashCode();
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable node, int outerHeight) {
        return MeasureHelper.maxIntrinsicWidth(this, scope, node, outerHeight);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable node, int outerWidth) {
        return MeasureHelper.minIntrinsicHeight(this, scope, node, outerWidth);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        // The raw long is wrapped in Constraints because that is the block's third parameter type.
        return this.measureBlock.invoke(scope, measurable, new Constraints(constraints));
    }

    public final String toString() {
        // The result reads as LayoutModifierImpl(measureBlock=<block>).
        StringBuilder b = StringBuilderHelper.builderOf("LayoutModifierImpl(measureBlock=");
        b.append(this.measureBlock);
        b.append(')');
        return b.toString();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable node, int outerWidth) {
        return MeasureHelper.maxIntrinsicHeight(this, scope, node, outerWidth);
    }
}
