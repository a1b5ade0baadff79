package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow, позволяющий сколько угодно раз обрабатывать любые входные значения при помощи
 * предоставляемой функции-обработчика.
 *
 * Как только внутренний коллектор выбрасывает [AbortFlowException], поток прекращает работу.
 * Исключения, выброшенные другими коллекторами, пробрасываются дальше.
 *
 * @param R Тип значения, который данный Flow будет эмитить.
 * @property handleValue Функция, которая будет получать значение из потока [upstream]
 * и обрабатывать его.
 * @property upstream Изначальный поток, откуда Flow будет получать значения.
 */
class StopAtFlow<R>(
    private val handleValue: suspend (R?) -> Boolean,
    private val upstream: Flow<R?>,
) : Flow<R?> {


    /**
     * Each collection builds its own HandleCollector, so an abort from one collection cannot stop
     * another.
     */
    override suspend fun collect(collector: FlowCollector<R?>) {
        val innerCollector = HandleCollector(funToHandle = handleValue, collector)
        try {
            upstream.collect(innerCollector)
        } catch (e: AbortFlowException) {
            // Only an abort raised by this innerCollector ends the flow quietly; checkOwnership
            // handles aborts from other collectors.
            e.checkOwnership(innerCollector)
        }
    }
}
