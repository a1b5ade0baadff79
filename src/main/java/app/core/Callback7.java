/*
 * Callback for a typed state, with dispatch taking an owner provider and separate error and
 * next-value methods.
 */
package app.core;

public interface Callback7<T> {
    void dispatch(LifecycleOwnerProvider owner);
    void onError(T state);
    void onNext(T state);
}
