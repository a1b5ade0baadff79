/*
 * Scans pages from the one after the builder's start for the first segment, then completes the
 * slot with a ready state built from it, or null if none.
 */
package app.core

suspend fun fetchPage(
    builder: PagedTextCursor.TextBreakIterator,
    pager: PagedTextCursor,
    index: Int,
    channel: ResultSlot<PageState.Ready?>
) {
    var attempt = builder.start + 1
    lateinit var runner: PagedTextCursor.TextBreakIterator
    var result: SpeechItem.Segment? = null
    // Move on page by page until one yields a segment or the pages run out.
    while (true) {
        runner = PagedTextCursor.TextBreakIterator.load(attempt, 0, pager.provider)
        val next = runner.next()
        result = next.source
        if (result != null) break
        // With start 2 and five pages, pages 3 and 4 are tried.
        attempt++
        if (attempt < pager.provider.pageCount()) continue
        break
    }
    // The iterator is stored only if the pager still shows the requested page.
    if (index == pager.pageIndex) {
        pager.current = runner
    }
    channel.complete(result?.let { it.toResult(PagedTextCursor.Position(runner, it.payload as SegmentData)) })
}
