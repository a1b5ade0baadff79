/*
 * Callback that receives a result together with its status, and is told separately of integer
 * status changes.
 */
package app.core;

public interface StatusListener {
    void onResult(Object result, ResultStatus status);

    void onStatusChanged(int newStatus);
}
