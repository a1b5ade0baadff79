/*
 * Jumps the list to the item at index size with zero offset, but only while scrolling is enabled
 * and size is not -1, which marks no target.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class ScrollToEndJob(
    private val size: Int,
    private val listState: LazyListState,
    private val scrollEnabled: MutableState<Boolean>,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        if (scrollEnabled.value && size != -1) {
            listState.scrollToItem(size, 0)
        }
    }
}
