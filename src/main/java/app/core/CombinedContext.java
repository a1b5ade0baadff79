/*
 * Chains two Context2 values into a left-nested pair, so longer chains fold, search, compare and
 * print from the innermost left element to the last added one.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class CombinedContext implements Context2 {
    public final Context2 left;
    public final Context2 element;

    public CombinedContext(Context2 left, Context2 element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        // The left side is folded first and its result seeds the fold of element, so for ((a, b),
        // c) the operation sees a, then b, then c.
        return this.element.fold(this.left.fold(initial, operation), operation);
    }

    @Override
    public final boolean any(Function1<? super Element, Boolean> predicate) {
        Context2 next = this.left;

        // The result is true when either the left side or this element satisfies the predicate.
        return next.any(predicate) || this.element.any(predicate);
    }

    @Override
    public final boolean equals(Object other) {
        // Both halves must match, and anything other than a CombinedContext is unequal.
        if (other instanceof CombinedContext)
            return (Intrinsics.areEqual(this.left, ((CombinedContext) other).left) && Intrinsics.areEqual(this.element, ((CombinedContext)other).element));
        else
            return false;
    }

    @Override
    public final int hashCode() {
        int leftHash = left.hashCode();
        // For leftHash 1 and an element hash of 2, the result is 2*31+1 = 63.
        return element.hashCode() * 31 + leftHash;
    }

    @Override
    public final Context2 plus(Context2 context) {
        return ModifierHelpers.addElement(this, context);
    }

    @Override
    public final String toString() {
        String folded = (String) fold("", FoldFunction1.INSTANCE);

        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(folded);
        sb.append(']');
        return sb.toString();
    }
}
