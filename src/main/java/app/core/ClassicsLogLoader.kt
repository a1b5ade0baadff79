/*
 * Collects the view model's paged items into the adapter. collectLatest cancels a submitData still
 * in progress when newer PagingData arrives, and the call lasts until the flow ends or its
 * coroutine is cancelled.
 */
package app.core

import eltatro.T2S.typespeak.classics.ClassicsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Feeds the talk log's pages to the list while the view lives.
 */
class ClassicsLogLoader(
    private val model: ClassicsViewModel,
    private val adapter: ClassicsAdapter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.items.collectLatest { adapter.submitData(it) }
    }
}
