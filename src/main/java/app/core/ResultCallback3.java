/*
 * Callback that receives one ResultValue when a result is ready.
 */
package app.core;

public interface ResultCallback3 {
    void onResult(ResultValue result);
}
