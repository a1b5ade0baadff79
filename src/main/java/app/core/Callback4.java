/*
 * Callback receiving a FloatRect2 and a continuation, returning an Object result.
 */
package app.core;

public interface Callback4 {
    Object onCallback(FloatRect2 rect, SuspendContinuation<? super UnitValue> continuation);
}
