/*
 * Process-wide lock object, initialization flag and counter kept in static fields.
 */
package app.core;

public final class SharedState {
    public static final Object LOCK = new Object();
    public static boolean initialized = false;
    public static int counter = 0;

}
