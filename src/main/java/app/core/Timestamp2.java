/*
 * Value type with one constant field: equals accepts any other Timestamp2, and hashCode is
 * computed only from fixed constants, so every instance compares equal and hashes alike.
 */
package app.core;

public final class Timestamp2 {
    public final long unsetTime = -9223372036854775807L;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timestamp2)) {
            return false;
        }
        long j = ((Timestamp2) obj).unsetTime;
        return true;
    }

    // Hash over the fixed default values
    @Override
    public final int hashCode() {
        int truncated = (int) -9223372034707292159L;
        int combined = HashHelpers.mixFloat(-3.4028235E38F, ((truncated * 31 + truncated) * 31 + truncated) * 31, 31);
        return Float.floatToIntBits(-3.4028235E38F) + combined;
    }
}
