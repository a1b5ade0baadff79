/*
 * Stores a width and height in dp packed into one long: the width's float bits sit in the high 32
 * bits and the height's in the low 32. Equality and hashing compare the packed bits. The static
 * getters and the formatter work on raw packed longs and throw for the NaN-based unspecified
 * value.
 */
package app.core;

public final class DpSize {
    public static final int ZERO_INT;
    public static final long ZERO_SIZE;
    public static final long UNSPECIFIED_SIZE;
    public final long packedValue;

    static {
        ZERO_INT = 0;
        float f = 0;
        ZERO_SIZE = DpKt.DpSize(f, f);
        UNSPECIFIED_SIZE = DpKt.DpSize(Float.NaN, Float.NaN);
    }

    public static String formatSize(long size) {
        // The unspecified value is checked first, because the getters throw for it.
        if (size != UNSPECIFIED_SIZE) {
            return DpFormat.format(getWidth(size)) + " x " + DpFormat.format(getHeight(size));
        } else {
            return "DpSize.Unspecified";
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof DpSize) && packedValue == ((DpSize) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        long j = packedValue;
        // Folds the high and low 32-bit halves together with XOR.
        return (int) ((j >>> 32) ^ j);
    }

    @Override
    public final String toString() {
        return formatSize(packedValue);
    }

    public DpSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final float getHeight(long j) {
        if (j != UNSPECIFIED_SIZE) {
            // Masks to the low 32 bits and reads them as a float. getWidth takes the high half
            // instead, by shifting right 32.
            return Float.intBitsToFloat((int) (j & 4294967295L));
        }
        throw new IllegalStateException("DpSize is unspecified".toString());
    }

    public static final float getWidth(long j) {
        if (j != UNSPECIFIED_SIZE) {
            return Float.intBitsToFloat((int) (j >> 32));
        }
        throw new IllegalStateException("DpSize is unspecified".toString());
    }
}
