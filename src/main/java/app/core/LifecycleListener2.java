/*
 * Callback pair for start and stop lifecycle events.
 */
package app.core;

public interface LifecycleListener2 {
    void onStart();

    void onStop();
}
