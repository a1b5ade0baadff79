/*
 * When invoked, asks the held list state to scroll to the stored delay value.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class DelayedUpdate(
    private val state: LazyListState,
    private val delay: Int
) {
    suspend operator fun invoke(s: CoroutineScope) {
        state.scrollTo(delay, 0.0F)
    }
}
