/*
 * Shared comparator that orders Comparable values by their own compareTo. descending returns the
 * reverse singleton.
 */
package app.core;

import java.io.Serializable;

public final class NaturalOrdering extends ReversibleComparator implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override // app.core.ReversibleComparator
    public final ReversibleComparator descending() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override // java.util.Comparator
    public final int compare(Object left2, Object right2) {
        Comparable left = (Comparable) left2;
        Comparable right = (Comparable) right2;
        // These getClass calls make a null left or right argument throw NullPointerException
        // before compareTo runs, so nulls are never ordered.
        left.getClass();
        right.getClass();
        return left.compareTo(right);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
