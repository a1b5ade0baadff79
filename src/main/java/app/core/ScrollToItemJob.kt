/*
 * Jumps the list to the given index with zero offset, but only while scrolling is enabled and the
 * index is not -1, the no-target marker.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class ScrollToItemJob(
    private val index: Int,
    private val listState: LazyListState,
    private val scrollEnabled: MutableState<Boolean>,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        if (scrollEnabled.value && index != -1) {
            listState.scrollToItem(index, 0)
        }
    }
}
