package app.core

import android.net.Uri

/**
 * An opened PDF document, as the file page's repository sees it; the PDF reader (PdfRepository)
 * builds on it.
 */
abstract class PdfDocument(request: DocumentInfo, resolver: DocumentResolver) : LoaderBase(request, resolver) {
    override val mimeType: String
        get() = "application/pdf"

    /** Opens PDF documents and writes their records back. */
    interface DocumentLoader {
        suspend fun loadUri(cache: CacheStore, uri: Uri, data: Any?): PdfDocument

        suspend fun loadSource(source: DocumentInfo, data: Any?): PdfDocument

        suspend fun loadDocument(cache: CacheStore, source: DocumentInfo)

        suspend fun loadDocumentInto(cache: CacheStore, repository: PdfDocument)
    }
}
