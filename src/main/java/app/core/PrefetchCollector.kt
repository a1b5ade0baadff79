/*
 * Waits for the first paging hint, from either the append or the prepend direction, whose negated
 * before or after count exceeds the configured threshold. It then logs at level 3 if a logger
 * allows it and fires the jump listener. For example, with threshold 10, before = -12 triggers. If
 * both flows end without a match, no jump happens.
 */
package app.core

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import java.util.Objects

private class PrefetchCollector(private val prefetch: PrefetchFlow<Any, Any>) {
    suspend fun collectPrefetch() {
        val merged = merge(
            prefetch.hints.flowFor(
                LoadDirection.APPEND
            ), prefetch.hints.flowFor(LoadDirection.PREPEND)
        )
        val entry = merged.firstOrNull {
            it.before * -1 > prefetch.config.threshold || it.after * -1 > prefetch.config.threshold
        }
        if (entry != null) {
            val d = debugLogger
            if (d != null && d.isLoggable(3)) {
                Objects.toString(prefetch.source)
                entry.toString()
                d.log(3)
            }
            prefetch.jumpListener.onJump()
        }
    }
}
