/*
 * Loads one chapter for the reader and picks where reading resumes. While pagination is pending, a
 * loading placeholder is shown. A failed load stops that placeholder and emits an error page.
 * Otherwise the page source starts inside a padded window around the title and content paragraphs.
 */
package app.core

import eltatro.T2S.file.epub.EpubFileVM

internal suspend fun EpubFileVM.loadPage(
    pageNum: Int,
    title: String,
    content: String,
    padding: Int
) {
    val book = CoroutineUtils.getValueNonNull(bookState)
    val pageReader = book.pageSource
    val request = book.loadPage(pageNum)
    // Show the placeholder only while the request is still unfinished.
    if (request.isActive) {
        EngineRegistry.setValue(EmptyIterator(), "loading")
    }
    val paginationMeta = request.await().getOrNull()
    if (paginationMeta == null) {
        val player = EngineRegistry.delegate
        val readerState = player.currentItem
        if (readerState is EmptyIterator) {
            player.stop()
            readerState.exhausted = true
        }
        ArrayUtils.emitWrapped(errorPage, pageNum)
        return
    }
    val startIdx = paragraphOf(paginationMeta, title).start
    val endIdx = paragraphOf(paginationMeta, content).end
    // Example: start 10 and padding 50 give 0. The end is then clamped between this start and the
    // body length.
    val stablePath = if (startIdx - padding < 0) 0 else startIdx - padding
    val resolvedEndIdx = RangeUtils.coerceInInt(
        endIdx + padding,
        stablePath,
        paginationMeta.body.length
    )
    val stablePathRange = IntRange(stablePath, resolvedEndIdx)
    val lastReadPosition = book.lastReadPosition
    // If the saved position is already inside the window, reuse the source without restarting it.
    if (lastReadPosition.chapter == pageNum && lastReadPosition.offset in stablePathRange) {
        EngineRegistry.setValue(pageReader, "file:epub")
        return
    }
    val evaluatedResumeState = pageReader.startAt(
        pageNum,
        readPosition.value?.takeIf { !it.animate && it.chapter == pageNum }
            ?.offset
            ?.takeIf { it in stablePathRange }
            ?: stablePath
    )
    evaluatedResumeState.join()
    // A cancelled start leaves the registry as it is.
    if (evaluatedResumeState.isCancelled) {
        return
    }
    EngineRegistry.setValue(pageReader, "file:epub")
}
