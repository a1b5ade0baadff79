/*
 * Wraps a FlowCollector so that any exception from the downstream emit is saved in errorHolder and
 * then rethrown unchanged.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class SafeCollector<T>(
    private val downstream: FlowCollector<T>,
    private val errorHolder: ObjectRef<Throwable?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (t: Throwable) {
            // Remember the downstream failure before passing it on
            errorHolder.value = t
            throw t
        }
    }
}
