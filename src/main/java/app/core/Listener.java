/*
 * Callback interface with three notifications: cancel, error and start.
 */
package app.core;

public interface Listener {
    void onCancel();

    void onError();

    void onStart();
}
