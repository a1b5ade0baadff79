/*
 * Single-method interface, so a lambda can implement it.
 */
package app.core;

/**
 * Receives each callback event together with the result reported for it.
 */
public interface CallbackEventListener {
    void onEvent(CallbackEvent event, CallbackResult result);
}
