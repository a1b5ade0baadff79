/*
 * Suspending interface that hands out documents. Lookups by uri or record id yield null when
 * nothing matches. The import calls each build a typed text, EPUB or PDF document from a uri.
 * Every call suspends, so callers need a coroutine.
 */
package app.core

import android.net.Uri

/**
 * Opens the documents (by uri, by record id, or a new text) and writes them back; see
 * [BookRepository].
 */
interface BookSource {
    /** Writes the document's pending state and content to its record. */
    suspend fun saveBook(book: LoaderBase)

    /** A new text document: from [uri], or with [mimeType] as its text when there is no uri. */
    suspend fun importTextBook(uri: Uri?, mimeType: String?): TextDocument

    /** The document already opened from [uri], or the one its record names; null if none. */
    suspend fun getBookByUri(uri: Uri, propFlags: Any?): LoaderBase?

    /** The document of record [id]; null if there is no such record. */
    suspend fun getBookById(id: Long, propFlags: Any?): LoaderBase?

    suspend fun importEpubBook(uri: Uri): EpubBook

    suspend fun isBookImported(id: Long): Boolean

    suspend fun importPdfBook(uri: Uri, propFlags: Any?): PdfDocument
}
