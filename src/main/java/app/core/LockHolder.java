/*
 * Holds a single shared Object created when the class loads.
 */
package app.core;

public final class LockHolder {
    public static final Object LOCK = new Object();
}
