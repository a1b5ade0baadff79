/*
 * Single-method callback that receives a Result2 value.
 */
package app.core;

public interface ResultCallback2 {
    void onResult(Result2 result);
}
