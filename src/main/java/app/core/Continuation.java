/*
 * Callback contract that exposes a coroutine context and receives a resumed value as a plain
 * Object.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resume(Object obj);
}
