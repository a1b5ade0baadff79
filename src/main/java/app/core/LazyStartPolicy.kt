/*
 * A SharingStarted policy that emits START the first time the subscriber count rises above zero
 * and never emits STOP, so sharing keeps running after subscribers leave.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class LazyStartPolicy : SharingStarted {

    override fun command(counts: StateFlow<Int>): Flow<SharingCommand> = flow {

        var started = false

        val collector = object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // Zero counts are ignored, and the started flag turns every later positive count
                // into a no-op, so at most one START is emitted.
                if (value <= 0) return
                if (started) return
                started = true
                this@flow.emit(SharingCommand.START)
            }
        }
        counts.collect(collector)
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
