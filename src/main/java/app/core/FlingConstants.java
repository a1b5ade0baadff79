/*
 * Holds a decay exponent, log(0.78)/log(0.9), which is about 2.358.
 */
package app.core;

public final class FlingConstants {
    public static final float DECAY_EXPONENT = ((float) (Math.log(0.78) / Math.log(0.9)));
}
