/*
 * Emits one key's items into the collector, choosing the source by the key's status read under the
 * guard.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SafeStep(
    private val config: PrefetchFlow,
    private val key: StepKey
) : suspend (FlowCollector<Any?>, Int) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, value: Int) {
        // An Empty key yields a zero-length flow. A key not yet Loaded is marked Pending and then,
        // like a Loaded key, falls through to the stored items.
        val source = config.guard.withState { state ->
            if (state.statuses[key] == KeyStatus.Empty) {
                ArrayFlow(arrayOfNulls<FlowItem>(0))
            } else if (state.statuses[key] !is KeyStatus.Loaded) {
                state.statuses[key] = KeyStatus.Pending
                null
            } else {
                null
            }
        } ?: IndexedFlow(Checks.skip(config.keyStore.get(key), if (value == 0) 0 else 1), value)
        collector.emitAll(source)
    }
}
