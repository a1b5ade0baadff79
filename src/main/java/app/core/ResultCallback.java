/*
 * Callback that receives results through onResult and a separate completion signal through
 * complete.
 */
package app.core;

public interface ResultCallback {
    void onResult(Object result);

    void complete();
}
