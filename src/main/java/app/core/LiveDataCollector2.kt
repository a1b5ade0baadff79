/*
 * Forwards each value the LiveData delivers to the collector, in order. A ChannelConsumer observer
 * feeds a channel, the loop emits from it, and the observer is removed when the loop ends.
 */
package app.core

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector

suspend fun LiveDataCollector2(
    liveData: LiveData<Any>,
    collector: FlowCollector<Any>
) {
    val channel = Preconditions.newChannel(-1, null, 6)
    val observer = ChannelConsumer(
        channel
    )

    // LiveData requires observeForever to be called on the main thread.
    runCoroutineBlocking(MainDispatcherHolder.dispatcher.immediate) {
        liveData.observeForever(
            observer
        )
    }

    try {
        // The loop ends only when the channel closes; otherwise it ends when collection throws or
        // is cancelled.
        for (value in channel) {
            collector.emit(
                value
            )
        }
    } finally {
        // The observer is removed on the main thread, even after cancellation
        newDispatchedCoroutineWithDefaults(
            DetachedScope.instance,
            MainDispatcherHolder.dispatcher.immediate,
            CoroutineStart.DEFAULT,
        ) {
            liveData.removeObserver(
                observer
            )
        }
    }
}
