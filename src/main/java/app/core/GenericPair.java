/*
 * Immutable two-value pair whose equality, hash code and text form come from both components, with
 * two null components counted as equal.
 */
package app.core;

import androidx.core.util.ObjectsCompat;

public final class GenericPair<F, S> {
    public final F first;
    public final S second;

    public GenericPair(F f, S s)  {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object o) {
        // Type arguments are erased, so pairs with equal components but different declared types
        // compare equal.
        if (!(o instanceof GenericPair)) {
            return false;
        }
        GenericPair pair = (GenericPair) o;
        return ObjectsCompat.equals(pair.first, this.first) && ObjectsCompat.equals(pair.second, this.second);
    }

    @Override
    public final int hashCode() {
        var f = this.first;
        var hashCode = f == null ? 0 : f.hashCode();
        var s = this.second;
        // XOR makes (a, b) and (b, a) hash the same, and a pair of two equal values hashes to 0.
        return hashCode ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // For first 1 and second 2 this gives Pair{1 2}.
        return StringBuilderFactory.create("Pair{")
                .append(this.first)
                .append(" ")
                .append(this.second)
                .append("}")
                .toString();
    }

}
