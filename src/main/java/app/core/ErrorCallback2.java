/*
 * Callback that receives the Exception reported when an operation fails.
 */
package app.core;

public interface ErrorCallback2 {
    void onError(Exception error);
}
