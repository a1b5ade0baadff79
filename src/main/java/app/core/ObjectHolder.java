/*
 * Holds one SharedState, created with the holder; the final field never points elsewhere.
 */
package app.core;

public final class ObjectHolder {
    public final SharedState state = new SharedState();
}
