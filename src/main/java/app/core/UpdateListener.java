/*
 * Callback with one method, called to report that something was updated.
 */
package app.core;

public interface UpdateListener {
    void notifyUpdated();
}
