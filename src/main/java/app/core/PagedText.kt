/*
 * Gives the page count, the record and its dirty flag. It loads the text of one page
 * asynchronously and returns the Job, so the caller can cancel the load.
 */
package app.core

import kotlinx.coroutines.Job

/**
 * A document read page by page (EPUB chapters, PDF pages): what [PaginationController] reads of
 * it besides the record.
 */
interface PagedText {
    val request: DocumentInfo
    var statusDirty: Boolean
    val pageCount: Int

    /** Hands the text of page [index] (null if it cannot be read) to [callback] on the main thread. */
    fun loadText(index: Int, callback: (String?) -> Unit): Job
}
