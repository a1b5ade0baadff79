/*
 * Collects the state flow into the collector; StateFlow collection never completes, so this job
 * ends only by cancellation.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private class SuspendUntilJob(
    private val lockHolder: StateFlow<Any>,
    private val flow: FlowCollector<Any>,
) {
    suspend fun invoke(coroutineScope: CoroutineScope): Nothing {
        lockHolder.collect(flow)
    }
}
