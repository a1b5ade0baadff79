/*
 * Contract for a cancellable object that also reports whether it is active, enabled, paused or
 * stopped.
 */
package app.core;

public interface CancellableStateful {
    void cancel();
    boolean isActive();
    boolean isEnabled();
    boolean isPaused();
    boolean isStopped();
}
