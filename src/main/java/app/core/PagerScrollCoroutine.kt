package app.core

internal suspend fun PagedTextCursor.loadPage(target: Int, padding: Int) {
    val breakIterator = PagedTextCursor.TextBreakIterator.finder
    // Clamps to a valid index; with zero pages there is nothing to load.
    if (provider.pageCount() <= 0) return
    val clampedPage = target.coerceIn(0, provider.pageCount() - 1)
    
    val newPage = breakIterator.findBreak(
        currentPage = clampedPage,
        padding = padding,
        paginationProvider = provider
    )
    
    // The found page becomes current, also when another page was loaded before.
    current = newPage
    
    // Everything that was waiting for a page runs once and is then dropped.
    pending.forEach { it() }
    pending.clear()
}
