/*
 * Registers a page listener on the document's controller, posts every new page to pageNumber, and
 * suspends until cancelled. The finally block removes the listener, so a reload does not leave two
 * observers posting.
 */
package app.core

import kotlinx.coroutines.awaitCancellation

/**
 * Keeps the document's [PdfDocument.pageNumber] at the page being read, until the job is cancelled
 * (reload or close).
 */
suspend fun PdfStateObserver(document: PdfDocument) {
    val listener = PaginationController.PageChangeListener { page, _, _ -> document.pageNumber.postValue(page) }
    document.stateProvider.pageListeners.add(listener)
    try {
        awaitCancellation()
    } finally {
        document.stateProvider.pageListeners.remove(listener)
    }
}
