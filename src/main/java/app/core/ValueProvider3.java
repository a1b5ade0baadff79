/*
 * Generic interface exposing a single value of type T through getValue.
 */
package app.core;

public interface ValueProvider3<T> {
    T getValue();
}
