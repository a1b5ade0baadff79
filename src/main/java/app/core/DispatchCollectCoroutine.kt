/*
 * Collects a paging holder's source and passes each transformed value to the holder's
 * dispatchState. When the given context is empty, collection runs directly in the caller's
 * coroutine. Otherwise the nested CollectCoroutine does the same work inside withContext.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DispatchCollectCoroutine(
    private val context: CoroutineContext,
    private val holder: PagingFlow<Any>
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // An empty context would change nothing, so the switch through withContext is skipped.
        if (context == EmptyCoroutineContext) {
            val source = holder.source
            val holder2 = holder
            KeyData2.transformFlow(source) { holder2.dispatchState(it) }
        }
        else
        {
            withContext(context, CollectCoroutine(holder))
        }
    }

    class CollectCoroutine(
        private val holder: PagingFlow<Any>
    ) : suspend (CoroutineScope) -> Unit
    {
        override suspend fun invoke(scope: CoroutineScope)
        {
            val source = holder.source
            val holder2 = holder
            KeyData2.transformFlow(source) { holder2.dispatchState(it) }
        }
    }
}
