/*
 * Runs a transform on each upstream value, with a DryFilterCollector wrapped around the given
 * emitter as the transform's receiver.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

internal class BuilderFlow<R>(
    private val upstream: Flow<R>,
    private val transform: suspend FlowCollector<R>.(R) -> Unit,
) {

    suspend fun run(emitter: DryFilterEmitter<R>) {
        val safeSettingsCollector = DryFilterCollector(emitter)
        // collectLatest cancels any transform still running when a newer value arrives, so a slow
        // transform may never finish.
        upstream.collectLatest(BuilderFlowCollector(transform, safeSettingsCollector)::run)
    }

    private class BuilderFlowCollector<R>(
        private val transform: suspend FlowCollector<R>.(R) -> Unit,
        private val collector: FlowCollector<R>,
    ) {

        suspend fun run(value: R) {
            collector.transform(value)
        }
    }
}
