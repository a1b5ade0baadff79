/*
 * Declares a single stop method that takes no arguments and returns nothing.
 */
package app.core;

public interface Stoppable2 {
    void stop();
}
