/*
 * Immutable holder for a timestamp, a counter, two flags, x and y scales and a count, with nested
 * Flags and Counter holders; it has no logic beyond its constructors.
 */
package app.core;

public final class TextMetrics {
    public final int count;
    public final Counter counter;
    public final Flags flags;
    public final double scaleX;
    public final double scaleY;
    public final long timestamp;

    public static final class Flags {
        public final boolean flagA;
        public final boolean flagB;

        public Flags(boolean flagA, boolean flagB) {
            this.flagA = flagA;
            this.flagB = flagB;
        }
    }

    public static final class Counter {
        public final int value;

        public Counter(int value) {
            this.value = value;
        }
    }

    /**
     * The parameter order differs from the field order: count comes last, after the two scales.
     */
    public TextMetrics(long timestamp, Counter counter, Flags flags, double scaleX, double scaleY, int count) {
        this.timestamp = timestamp;
        this.counter = counter;
        this.flags = flags;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.count = count;
    }
}
