/*
 * When run, this coroutine body sets a fixed index on a suspending sink.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class IndexEmitCoroutine(
    private val source: SuspendingValueSink,
    private val index: Int
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        source.setIndex(index)
    }
}
