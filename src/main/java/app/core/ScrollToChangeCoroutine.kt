/*
 * Suspend block that scrolls the given list at once, without animation, to the diff's first
 * differing line at offset zero.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState
import eltatro.T2S.file.text.ConfirmChangeTextVm
import kotlinx.coroutines.CoroutineScope

class ScrollToChangeCoroutine(
	private val source: LazyListState,
	private val diff: ConfirmChangeTextVm.DiffResult
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		source.scrollToItem(diff.firstDiffIndex, 0)
	}
}
