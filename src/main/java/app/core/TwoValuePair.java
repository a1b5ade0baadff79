/*
 * Immutable, serializable pair of two values with value-based equality and a readable string form.
 * Either component may be null, and equals, hashCode and toString all accept null in each slot.
 */
package app.core;

import java.io.Serializable;

public final class TwoValuePair<A, B> implements Serializable {

    public final A first;

    public final B second;

    public TwoValuePair(A first2, B second2) {
        this.first = first2;
        this.second = second2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TwoValuePair)) {
            return false;
        }
        TwoValuePair pair = (TwoValuePair) obj;
        // Objects.equals treats two nulls as equal, so (null, x) equals (null, x).
        if (!java.util.Objects.equals(this.first, pair.first)) {
            return false;
        }
        if (!java.util.Objects.equals(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        A a = this.first;
        // Example: a first hash of 2 and a second hash of 5 give 2 * 31 + 5 = 67, and a null slot
        // contributes 0.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        return hashCode + (b != null ? b.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints the pair as (first, second); for example, 1 and "a" print as (1, a).
        return new StringBuilder().append("(").append(first).append(", ").append(second).append(")").toString();
    }
}
