/*
 * Holds one float constant, DEFAULT_DP, set to 16 in a static initializer.
 */
package app.core;

public final class FloatConstants {

    public static final float DEFAULT_DP;

    static {
        DEFAULT_DP = 16;
    }
}
