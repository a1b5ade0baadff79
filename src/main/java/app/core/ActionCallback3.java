/*
 * Declares a callback with a single no-argument run method.
 */
package app.core;

public interface ActionCallback3 {
    void run();
}
