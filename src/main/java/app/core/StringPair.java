/*
 * Two final strings meant for use as a value key, with a hash built from both.
 */
package app.core;

// Pair of two strings compared by value
public final class StringPair {
    public final String first, second;

    public StringPair(String f, String s) {
        first = f;
        second = s;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringPair)) return false;
        StringPair other = (StringPair) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public final int hashCode() {
        // Hashes the concatenation, so ("ab","c") and ("a","bc") share a hash while staying
        // unequal; a null field contributes "null".
        return String.valueOf(first).concat(String.valueOf(second)).hashCode();
    }
}
