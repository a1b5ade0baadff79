/*
 * Holds one constant, DEFAULT, which the static initializer sets to zero.
 */
package app.core;

public final class DefaultValues2 {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
