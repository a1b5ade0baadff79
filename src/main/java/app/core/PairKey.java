/*
 * Value key made of a name and a code. Two keys are equal when both parts match, and the hash is
 * computed from both.
 */
package app.core;

public final class PairKey {

    public final String name;
    public final int code;

    public PairKey(int code, String name) {
        this.name = name;
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PairKey)) return false;
        PairKey pairKey = (PairKey) other;
        if (this.code != pairKey.code) return false;
        // name must be non-null, both here and in hashCode, or a NullPointerException follows.
        return this.name.equals(pairKey.name);
    }

    @Override
    public int hashCode() {
        // Example: name "a" has hash 97, so with code 2 the hash is 97 * 31 + 2 = 3009.
        return this.name.hashCode() * 31 + this.code;
    }
}
