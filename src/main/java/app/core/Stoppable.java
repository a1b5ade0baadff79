/*
 * Interface for objects that can be told to stop with a single call.
 */
package app.core;

public interface Stoppable {
    void stop();
}
