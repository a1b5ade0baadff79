/*
 * Holds a single integer constant, zero, on a SafeResources subclass.
 */
package app.core;

public final class Defaults4 extends SafeResources {
    public static final int DEFAULT_VALUE = 0;
}
