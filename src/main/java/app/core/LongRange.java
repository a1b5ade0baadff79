/*
 * Immutable pair of non-negative long bounds with value equality. The constructor checks both
 * bounds with Preconditions.checkArgument, which throws IllegalArgumentException for a negative
 * value, and ZERO is a shared (0,0) instance.
 */
package app.core;

import androidx.core.util.Preconditions;

public final class LongRange {
    public static final LongRange ZERO;
    public final long start;
    public final long end;

    static {
        LongRange zero = new LongRange(0L, 0L);
        new LongRange(Long.MAX_VALUE, Long.MAX_VALUE);
        new LongRange(Long.MAX_VALUE, 0L);
        new LongRange(0L, Long.MAX_VALUE);
        ZERO = zero;
    }

    public LongRange(long start, long end) {
        Preconditions.checkArgument(start >= 0);
        Preconditions.checkArgument(end >= 0);
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        var range = (LongRange) obj;
        return start == range.start && end == range.end;
    }

    @Override
    public int hashCode() {
        // Each bound is cut to its low 32 bits; (1,2) hashes to 31 + 2 = 33.
        return (int) start * 31 + (int) end;
    }
}
