/*
 * Runs action against a wp4 built from upstream and the current coroutine context, calling o() on
 * it after the action whether it returns or throws. If upstream is itself a SafeFlow, that one's
 * collectSafely runs next. Each value passed to i goes straight to upstream.
 */
package app.core

import kotlin.coroutines.coroutineContext

internal class SafeFlow<T>(
    private val action: suspend sx1<T>.() -> Unit,
    private val upstream: sx1<T>
) : sx1<T> {

    suspend fun collectSafely() {
        val collectorScope = wp4(upstream, coroutineContext)
        try {
            action(collectorScope)
        } catch (th: Throwable) {
            collectorScope.o()
            throw th
        }
        collectorScope.o()
        val upstream = upstream
        if (upstream is SafeFlow<*>) {
            upstream.collectSafely()
        }
    }

    override suspend fun i(value: T) {
        upstream.i(value)
    }
}
