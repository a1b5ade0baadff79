package app.core

import eltatro.T2S.file.text.ConfirmChangeTextVm

suspend fun changeText(
    target: ChangeTextSource,
    diffResult: ConfirmChangeTextVm.DiffResult,
) {
    // Scrolls so the first differing item sits at the top with zero offset.
    target.scrollToItem(diffResult.firstDiffIndex, 0)
}
