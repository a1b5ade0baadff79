/*
 * Lets callers query an object's active, closed, paused and ready states and release it.
 */
package app.core;

public interface LifecycleState {

    boolean isActive();
    boolean isClosed();
    boolean isPaused();
    boolean isReady();
    void release();
}
