/*
 * Holds one shared size constant, 80, as a float.
 */
package app.core;

public final class Dimensions {
    public static final float defaultSize = 80;
}
