/*
 * Loads the entry for key into cache and reports how the load ended. It first writes cache fields
 * for key, then builds a dc snapshot from cache.c and passes it to he5.a with loader and
 * timeoutMillis. Each result that callback receives is handled one of two ways, and the chosen way
 * decides the source code inside the returned zb.
 */
package app.core

class CacheLoader(
    private val cache: eb<Any, ic>,
    private val key: Any,
    private val loader: tb<Any, ic>,
    private val timeoutMillis: Long,
    private val onUpdated: ((eb<Any, ic>) -> Unit)?,
) {

    /**
     * Returns zb(state, 1) if any callback produced an update that differed from result.b(), else
     * zb(state, 2).
     */
    suspend fun load(): zb<Any, ic> {
        try {
            // These three writes are undone by release(), which runs on both the normal path and
            // any exceptional path.
            cache.c.F = cache.a.a().invoke(key)
            cache.e.value = loader.g()
            cache.d.value = true

            val c = cache
            val value = c.c.value
            val job = j0.A(c.c.F)
            val lastFrame = c.c.G
            val running = c.c.I

            // Long.MIN_VALUE here is the same value that release() later writes back into
            // cache.c.G.
            val state = dc(
                c.c.D,
                value,
                job,
                lastFrame,
                Long.MIN_VALUE,
                running,
            )

            // Captured and set inside the callback lambda, then read only after he5.a returns.
            var wasCanceled = false

            he5.a(
                state,
                loader,
                timeoutMillis,
            ) { result ->
                he5.f(result, cache.c)
                val update = eb.a(cache, result.b())
                // Equal values only notify. A differing update is written to both cache.c.E and
                // state.E before notifying, so listeners see it, and only then is result.a()
                // called.
                if (update == result.b()) {
                    onUpdated?.invoke(cache)
                } else {
                    cache.c.E.value = update
                    state.E.value = update
                    onUpdated?.invoke(cache)
                    result.a()
                    wasCanceled = true
                }
            }

            val source = if (wasCanceled) 1 else 2
            release()
            return zb(state, source)
        } catch (e: Throwable) {
            release()
            throw e
        }
    }

    private fun release() {
        cache.c.F.d()
        cache.c.G = Long.MIN_VALUE
        cache.d.value = false
    }
}
