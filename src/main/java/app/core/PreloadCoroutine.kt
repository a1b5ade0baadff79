package app.core

// Loads pages in two passes: from the page before the current one to the end, then from
// the first page up to there. Every finished load, failed or not, is counted in [currentPage].
internal suspend fun ViewNavigator.preloadPages() {
    // Starts one page before the current one, never below 0; e.g. index 5 starts at 4, index 0
    // starts at 0.
    val load = maxOf(state.index - 1, 0)
    val lastPage = pageCount
    if (load < lastPage) {
        for (page in load until lastPage) {
            loadAndCountPage(page)
        }
    }
    // Second pass covers the pages skipped by the first, so every page is loaded once.
    for (page in 0 until load) {
        loadAndCountPage(page)
    }
}
private suspend fun ViewNavigator.loadAndCountPage(page: Int) {
    val result = loadPage(page).await()
    // A failed load is reported back to the navigator.
    if (result.exceptionOrNull() != null) {
        markPageLoaded(this, page)
    }
    // Counted after every load, so it reaches pageCount even when loads fail.
    currentPage.value += 1
}
