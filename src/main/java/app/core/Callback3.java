/*
 * Callback with one call method that takes no arguments and returns nothing.
 */
package app.core;

public interface Callback3 {
    void call();
}
