/*
 * Collects the event flow of a DataStream and runs an ApplyEventAction for each event in the
 * presenter's coroutine context. Events are handled one at a time in arrival order, because each
 * emit suspends until its action returns.
 */
package app.core

import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects the events of [sink] and hands each one to this presenter.
 */
suspend fun <T> DataPresenter<T>.collectFlow(sink: DataStream<T>) {
    val receiver = sink.receiver
    sink.events.collect(
        CollectFlowAction.Collector(
            this, sink
        )
    )
}

object CollectFlowAction {
    class Collector<T>(
        val source: DataPresenter<T>,
        val sink: DataStream<T>
    ) : FlowCollector<StreamEvent<T>> {

        override suspend fun emit(value: StreamEvent<T>) {
            val logger = LogConfig.logger
            // Logging happens only when a logger is configured and it accepts level 2.
            if (logger != null && logger.isLoggable(2)) {
                Objects.toString(value)
                logger.log(2)
            }
            // withContext suspends until the action finishes, so the flow cannot deliver the next
            // event before this one is applied.
            withContext(source.context, ApplyEventAction(value, source, sink))
        }
    }
}
