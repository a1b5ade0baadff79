/*
 * Copies the text between two selection endpoints, which may span several pages, to the system
 * clipboard. It consumes the pending selection first and reports clipboard failures as an error
 * state.
 */
package app.core

import android.content.ClipData

class ClipboardCopyJob(private val _owner: PdfViewModel) {
    suspend fun run() {
        val spread = _owner.spreadState.value ?: return
        // Posts null so the same selection is not copied again.
        _owner.spreadState postValue null

        val text = StringBuilder()
        val repo = valueNonNull(_owner.pageState)
        // For a double spread the start is first and the end is second; otherwise the two are
        // swapped.
        val text1 = spread.takeIf { it.isDouble }?.first ?: spread.second
        val text2 = (if (spread.isDouble) spread.second else spread.first)
        // An inverted selection copies nothing; the error is built but not thrown.
        if (text1.pageNumber > text2.pageNumber) {
            AssertionError()
            return
        }
        if (text1.pageNumber == text2.pageNumber && text1.index > text2.index) {
            AssertionError()
            return
        }
        for (page in text1.pageNumber..text2.pageNumber) {
            repo.getPage(page).await().also { str ->
                val textRange = (if (page == text1.pageNumber) text1.index else 0) until
                        if (page == text2.pageNumber) text2.index else str.text.length
                text.append(str.text, textRange.start, textRange.endExclusive)
            }
        }

        val txt = text.toString()
        runCatching {
            _owner.app.clipboardService.setPrimaryClip(ClipData.newPlainText(repo.info.label, txt))
        }.onFailure { _owner.actions emitWrapped PdfViewModel.LoadState.ErrorState(it) }
    }
}
