/*
 * Holds a zero default offset and a default range built by RangeUtils.constraintsWithMax.
 */
package app.core;

public final class DefaultValues {
    public static final int DEFAULT_OFFSET = 0;
    public static final long DEFAULT_RANGE = RangeUtils.constraintsWithMax(0, 0, 15);
}
