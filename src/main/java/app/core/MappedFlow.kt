package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow, преобразующий каждое значение из [upstream] при помощи [mapper].
 *
 * @property mapper Функция, которая передаётся в [Transformable.transform] каждого значения.
 * @property upstream Изначальный поток, откуда Flow будет получать значения.
 */
class MappedFlow(
    private val mapper: suspend (Any?) -> Any?,
    private val upstream: Flow<Transformable>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappedCollector(mapper, collector))
    }

    private class MappedCollector(
        private val mapper: suspend (Any?) -> Any?,
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Transformable> {

        /**
         * Each value applies mapper itself through transform, and the result is emitted unchanged.
         */
        override suspend fun emit(value: Transformable) {
            downstream.emit(value.transform(mapper))
        }
    }
}
