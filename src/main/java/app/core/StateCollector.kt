/*
 * Emits one ScopedState that pairs the state with its scope and leaves the last field null.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun StateCollector(flow: FlowCollector<ScopedState<ViewState>>, state: ViewState, scope: CoroutineScope) {
    flow.emit(ScopedState(scope, state, null))
}
