/*
 * Sends a ReleaseEvent for the active event to the sink, if there is one, then clears it; does
 * nothing when none is active.
 */
package app.core

import androidx.compose.runtime.MutableState

suspend fun clearState(sink: EventSink?, state: MutableState<ActiveEvent?>) {
    val current = state.value ?: return
    if (sink != null) {
        sink.emit(ReleaseEvent(current))
    }
    state.value = null
}
