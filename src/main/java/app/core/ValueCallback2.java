/*
 * A callback that receives one result value of type T.
 */
package app.core;

public interface ValueCallback2<T> {
    void onResult(T value);
}
