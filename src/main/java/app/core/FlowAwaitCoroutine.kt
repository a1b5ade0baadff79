package app.core

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, and discards every value.
 */
internal suspend fun Flow<Any?>.flowAwait() {
    collectTo()
}
