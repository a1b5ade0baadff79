/*
 * Scrolls the given list so the diff result's first differing index sits at the top, with zero
 * offset.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState
import eltatro.T2S.file.text.ConfirmChangeTextVm

suspend fun changeText(
    target: LazyListState,
    diffResult: ConfirmChangeTextVm.DiffResult,
) {
    target.scrollToItem(diffResult.firstDiffIndex, 0)
}
