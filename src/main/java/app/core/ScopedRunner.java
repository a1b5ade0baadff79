/*
 * Density-aware scope that reports a timeout in milliseconds and runs a suspending block inside a
 * coroutine scope.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public interface ScopedRunner extends DensityScope {
    public abstract long getTimeoutMillis();

    public abstract <R> Object withScope(Function2<? super CoroutineScope2, ? super Continuation<? super R>, ? extends Object> function2, Continuation<? super R> continuation);
}
