/*
 * Immutable wrapper around a single name string.
 */
package app.core;

/**
 * The key under which the purchase screen reports its error codes.
 */
public final class KeyValue {
    public final String name;

    public KeyValue(String name) {
        this.name = name;
    }
}
