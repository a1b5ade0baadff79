/*
 * Loads a PDF page and looks for a crop offset near the given point. Without an offset, it stops
 * the loading placeholder. It then emits the loaded state if the page has non-blank text, and a
 * loading state otherwise. With an offset, it replaces the cursor's job with a new load and hands
 * the source to file control unless that job was cancelled.
 */
package app.core

import kotlinx.coroutines.launch

internal suspend fun PdfViewModel.loadPdfPage(
    pageNum: Int,
    x: Float,
    y: Float,
    tolerance: Float
) {
    // Nothing runs while a rect ratio is already set.
    if (rectRatio.value != null) return

    val pageProvider = CoroutineUtils.getValueNonNull(pageState)
    val pageSource = pageProvider.stateProvider
    val pageRequest = pageProvider.getPage(pageNum)
    if (pageRequest.isActive) {
        fileControl.saveAs(EmptyIterator(), "loading")
    }
    val loadedValue = pageRequest.await()
    val marginLeft = loadedValue.findCropOffset(x, y, tolerance)
    if (marginLeft == null) {
        val player = fileControl
        val readerState = player.currentItem
        if (readerState is EmptyIterator) {
            player.stop()
            readerState.exhausted = true
        }
        if (loadedValue.lines().isNotEmpty() &&
            StringUtils.isBlankText(loadedValue.getText()).not()) {
            ArrayUtils.emitWrapped(
                actions,
                PdfViewModel.LoadState.LoadedState(loadedValue)
            )
            setPageRectRatio(loadedValue)
        } else {
            ArrayUtils.emitWrapped(actions, PdfViewModel.LoadState.LoadingState())
        }
        return
    }
    val pageProviderState = pageSource.cursor
    val lastRequestJob = pageProviderState.job
    // Cancelling the earlier job means only the newest load can publish its source.
    lastRequestJob?.cancel()
    pageProviderState.pending -= -1
    val pageJob = pageProviderState.scope.launch {
        pageProviderState.loadPage(pageNum, marginLeft)
    }
    pageProviderState.job = pageJob
    pageJob.join()
    if (!pageJob.isCancelled) {
        fileControl.saveAs(pageSource, "file:pdf")
    }
}
