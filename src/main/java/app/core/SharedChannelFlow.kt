package app.core

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class SharedChannelFlow<T>(rx: Flow<Result3<T>>, vv: NavigationProvider) {

    private val buffer = EventBuffer<T>()

    // A null element marks the end of the upstream flow.
    private val channel = MutableSharedFlow<IndexedValue2<Result3<T>>?>(
        replay = 1,
        extraBufferCapacity = Channel.UNLIMITED,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    // New subscribers first receive the buffered events; the first subscription starts the job.
    private val producerFlow = channel.onStartList {
        // Snapshot first, then start the producer. Overlap between buffer and live events is
        // dropped by index.
        val snapshot = buffer.snapshot()
        job.start()
        snapshot.forEach { emit(it) }
    }

    // Emits each value once, skipping indices that were already delivered.
    val sharedFlow = flow {
        // withIndex counts from 0, so the first event always passes and repeats are skipped.
        var lastIndex = Int.MIN_VALUE
        producerFlow
            .displayWhen { it != null }
            .collect { indexed ->
                if (indexed!!.index > lastIndex) {
                    emit(indexed.value)
                    lastIndex = indexed.index
                }
            }
    }

    /**
     * LAZY: upstream is collected only once a subscriber starts the job.
     */
    private val job: Job = vv.newDispatchedCoroutineWithDefaults(start = CoroutineStart.LAZY) {
        rx.withIndex().collect { value ->
            channel.emit(value)
            buffer.update(value)
        }
    }

    init {
        job.invokeOnCompletion {
            // Runs on completion, failure or cancellation, so collectors always see the end
            // marker.
            channel.tryEmit(null)
        }
    }
}
