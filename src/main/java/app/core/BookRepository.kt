/*
 * Serves text, PDF and EPUB books from a list of weakly held, already loaded instances and imports
 * them from storage on a miss. Each public operation takes one mutex and then does file work on
 * the IO dispatcher. On that path it rejects unreadable plain file uris, opens a CacheStore, and
 * loads through the importer picked by MIME type. Every newly loaded book is appended to the cache
 * and emitted to the flow collector. Saving drops the book's cache entry, flushes its dirty state
 * on the main thread and writes it back through the importer matching its class.
 */
package app.core

import android.net.Uri
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Repository for loaded books.
 * Loaded books are saved in an internal cache.
 */
class BookRepository(
    private val textImporter: TextDocument.DocumentIo,
    private val pdfImporter: PdfDocument.DocumentLoader,
    private val epubImporter: EpubBook.EpubSource,
    private val bookStore: FlowCollector<LoaderBase>
) : BookSource {

    /**
     * Held by every public method, so imports, lookups and saves run one at a time; Mutex is not
     * reentrant, so the private helpers never take it.
     */
    private val mutex = Mutex()
    /**
     * Weak references let a book be collected once no caller holds it; entries are appended in
     * load order, and findCachedById and reopenBook scan from the end.
     */
    private val cache = mutableListOf<WeakReference<LoaderBase>>()

    override suspend fun saveBook(book: LoaderBase) = mutex.withLock {
        withContext(Dispatchers.IO) {
            // Saving goes through reopenBook, which also removes the book's cache entry.
            reopenBook(book)
        }
    }

    override suspend fun importTextBook(uri: Uri?, mimeType: String?) = mutex.withLock {
        withContext(Dispatchers.IO) {
            checkFileAccess(uri)
            CacheStore().use { rr ->
                textImporter.createDocument(rr, uri, mimeType).also {
                    storeBook(it)
                }
            }
        }
    }

    override suspend fun getBookByUri(uri: Uri, propFlags: Any?) = mutex.withLock {            // synchronized on lock
        // The access check and the store lookup run only on a cache miss; a null result from
        // findByUri makes the whole call return null.
        withContext(Dispatchers.Main) { cache.findBook { it.request.uri == uri } } ?: withContext(Dispatchers.IO) {
            checkFileAccess(uri)
            CacheStore().use { rr ->
                rr.submit { it.findByUri(uri) }.await()?.run {
                    importDocument(this, propFlags).also {
                        storeBook(it)
                    }
                }
            }
        }
    }

    override suspend fun getBookById(id: Long, propFlags: Any?) = mutex.withLock {             // synchronized on lock
        withContext(Dispatchers.IO) {
            findCachedById(id) ?: run {
                CacheStore().use { rr ->
                    rr.submit { it.findById(id) }.await()?.run {
                        // The access check uses the uri of the stored record, so it runs only
                        // after the record is found.
                        checkFileAccess(uri)
                        importDocument(this, propFlags).also {
                            storeBook(it)
                        }
                    }
                }
            }
        }
    }

    override suspend fun importEpubBook(uri: Uri) = mutex.withLock {
        withContext(Dispatchers.IO) {
            checkFileAccess(uri)
            CacheStore().use { rr ->
                epubImporter.openUri(rr, uri).also {
                    storeBook(it)
                }
            }
        }
    }

    override suspend fun isBookImported(id: Long) = mutex.withLock {                           // synchronized on lock
        withContext(Dispatchers.IO) {
            // A cached book is written back and the call returns true; otherwise a stored record
            // is fetched into the store, and only a missing record gives false.
            findCachedById(id)?.also {
                reopenBook(it)
                return@withContext true
            }
            return@withContext CacheStore().use { rr ->
                rr.submit { it.findById(id) }.await()?.run {
                    fetchDocument(rr, this)
                    true
                }
            }
                ?: false
        }
    }

    override suspend fun importPdfBook(uri: Uri, propFlags: Any?) = mutex.withLock {
        withContext(Dispatchers.IO) {
            checkFileAccess(uri)
            CacheStore().use { rr ->
                pdfImporter.loadUri(rr, uri, propFlags).also {
                    storeBook(it)
                }
            }
        }
    }

    private fun checkFileAccess(uri: Uri?) {
        if (uri != null) {
            // A plain file uri is rejected with FileAccessException unless the application
            // holds the storage permission.
            if ("file" == uri.scheme && !DocumentResolver.canReadFiles(AppContext.requireApplication())) {
                throw FileAccessException()
            }
        }
    }

    /**
     * Scans from the front and returns the first live book matching query; cleared references give
     * null and are skipped but not removed.
     */
    private fun MutableList<WeakReference<LoaderBase>>.findBook(query: (LoaderBase) -> Boolean) =
        firstNotNullOfOrNull {
            it.get()?.takeIf(query)
        }

    private suspend fun importDocument(sr: DocumentInfo, propFlags: Any?): LoaderBase {
        // Matches the MIME type string exactly, so any other value, including one with parameters,
        // throws IllegalArgumentException.
        return when (sr.type) {
            "text/plain" -> textImporter.openDocument(sr)
            "application/pdf" -> pdfImporter.loadSource(sr, propFlags)
            "application/epub+zip" -> epubImporter.openDocument(sr)
            else -> throw IllegalArgumentException("Unknown file type: ${sr.type}")
        }
    }

    private suspend fun fetchDocument(rr: CacheStore, sr: DocumentInfo) {
        return when (sr.type) {
            "text/plain" -> textImporter.writeContent(rr, sr)
            "application/pdf" -> pdfImporter.loadDocument(rr, sr)
            "application/epub+zip" -> epubImporter.load(rr, sr)
            else -> throw IllegalArgumentException("Unknown file type: ${sr.type}")
        }
    }

    private suspend fun reopenBook(book: LoaderBase?) {
        synchronized(cache) {
            book?.run {
                // Only the last entry holding this instance is removed; if it sits at indices 1
                // and 4, index 4 goes.
                cache.indices.findLast {
                    cache[it].get() == this
                }?.run {
                    cache.removeAt(this)
                }
            }
        }
        // Dirty state is flushed on the main thread before the importer writes the book.
        withContext(Dispatchers.Main) {
            book?.flushDirtyState()
        }
        // The book's runtime class picks the importer; null or any other LoaderBase type throws
        // AssertionError.
        CacheStore().use { rr ->
            when (book) {
                is TextDocument -> textImporter.saveDocument(rr, book)
                is PdfDocument -> pdfImporter.loadDocumentInto(rr, book)
                is EpubBook -> epubImporter.reload(rr, book)
                else -> throw AssertionError()
            }
        }
    }

    private suspend fun storeBook(book: LoaderBase) {
        synchronized(cache) {
            // Books are appended without a duplicate check, so the same instance can appear more
            // than once.
            cache.add(WeakReference(book))
        }
        bookStore.emit(book)
    }

    private fun findCachedById(id: Long): LoaderBase? {                      // synchronized on lock
        synchronized(cache) {
            var book: LoaderBase? = null
            var i = cache.size
            // Pre-decrement walks from size minus one down to zero, so removeAt(i) never shifts an
            // unvisited entry; with size 3 it visits 2, 1, 0.
            while (--i >= 0) {
                val cached = cache[i].get()
                if (cached == null) {
                    cache.removeAt(i)
                } else if (cached.request.id == id) {
                    book = cached
                    break
                }
            }
            return book
        }
    }
}
