/*
 * Takes a snapshot of the source's load states while holding the state holder's mutex, then emits
 * it once as a state-change update.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

suspend fun PageRenderJob(source: PdfDocumentSource<Any, Any>, flow: FlowCollector<PageUpdate<Any>>) {
    val holder = source.stateHolder
    val status = holder.mutex.withLock {
        holder.state.loadStates.snapshot()
    }
    flow.emit(PageUpdate.StateChange(status, null))
}
