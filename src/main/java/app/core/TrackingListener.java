/*
 * Callbacks for an on/off setting change and an int status update.
 */
package app.core;

public interface TrackingListener {
    void onEnabled(boolean value);

    void onStatus(int status);
}
