package app.core

import kotlinx.coroutines.flow.FlowCollector

// Upstream errors are swallowed; nothing is emitted in their place.
internal suspend fun <T> FlowCollector<T>.ignoreError(cause: Throwable) {
}
