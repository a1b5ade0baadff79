/*
 * Layout modifier that records a horizontal alignment into RowColumnParentData as a cross-axis
 * alignment. Equality and hashing depend only on the alignment, so two instances with equal
 * alignments compare equal. Folding and chaining delegate to shared modifier helpers.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HorizontalAlignModifier extends InspectorValueBase implements ParentDataModifier {

    public final Alignments.IndexMeasurer horizontal;

    public HorizontalAlignModifier(BiasAlignment.Horizontal horizontal) {
        super(ModifierCallback.INSTANCE);
        this.horizontal = horizontal;
    }

    @Override
    public final Object foldIn(Object r, Function2 function2) {
        // A single element, so folding applies the function once, to the accumulator and this
        // modifier.
        return function2.invoke(r, this);
    }

    @Override
    public final String toString() {
        return "HorizontalAlignModifier(horizontal=" + horizontal + ')';
    }

    @Override
    public final boolean all(Function1 function1) {
        return ModifierEquality.all(this, function1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        final HorizontalAlignModifier that = obj instanceof HorizontalAlignModifier ? (HorizontalAlignModifier) obj : null;
        if (that == null) return false;
        return ErrorUtils.equalsNullSafe(this.horizontal, that.horizontal);
    }

    @Override
    public final int hashCode() {
        return horizontal.hashCode();
    }

    @Override
    public final ModifierChain then(ModifierChain other) {
        return ModifierHelpers.then(this, other);
    }

    @Override
    public final Object modifyParentData(ColorSource colorSource, Object obj) {
        // Reuses parent data produced by an earlier modifier and otherwise starts a fresh one, so
        // fields that earlier modifiers set survive.
        RowColumnParentData parentData = obj instanceof RowColumnParentData ? (RowColumnParentData) obj : null;
        if (parentData == null) parentData = new RowColumnParentData(0);
        int stability = CrossAxisAlignment.STABILITY;
        Alignments.IndexMeasurer alignment = horizontal;
        // Overwrites any earlier cross-axis alignment, so when several such modifiers run over the
        // same data, the last one to run wins.
        parentData.crossAxisAlignment = new CrossAxisAlignment.Horizontal(alignment);
        return parentData;
    }
}
