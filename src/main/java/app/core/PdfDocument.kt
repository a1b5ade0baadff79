/*
 * Holds an opened pdfium document for reading aloud and display. getPage loads pages on demand as
 * Deferred PageMetrics and caches them by index; clipRect cuts their text and rearrange orders it.
 * A PaginationController built on this document does the reading. PdfStateObserver runs in loadJob
 * and copies its page changes into pageNumber. reload cancels that observer, drops the cache and
 * starts again at the saved place. load can first save rearrange, clip and password as JSON in the
 * record's extras. DocumentLoaderImpl opens documents through PdfLoader and builds the outline
 * from bookmarks.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.util.ArrayMap
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import eltatro.android.pdf.pdfium.PageHandle
import eltatro.android.pdf.pdfium.PdfDocument as PdfiumDocument
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.util.concurrent.CancellationException

/**
 * An opened PDF document, as the file page's repository sees it: its pages' text, read position
 * (position = page, position2 = offset in the page's text) and outline.
 */
class PdfDocument(
    request: DocumentInfo,
    state: DocumentState?,
    val pdfDocument: PdfiumDocument,
    val outline: List<TreeNode<Int>>,
    source: DocumentResolver) : LoaderBase(request, source), PagedText {

    /**
     * Wraps one opened page for drawing. Its width and height are read once at construction, and
     * the caller closes it to release the page.
     */
    class PageRenderer(
        page: PageHandle
    ) : Closeable {
        val document: PageHandle = page
        val pageWidth = page.width
        val pageHeight = page.height

        fun renderTo(bitmap: Bitmap, rect: Rect, matrix: Matrix) = document.render(bitmap, rect, matrix)
        override fun close() = document.close()
    }

    interface PageMetrics : TextLayoutInfo {
        val pageIndex: Int
        val width: Float
        val height: Float
        val aspectRatio: Float

        fun bottomAt(index: Int) : Float
        fun rightAt(index: Int) : Float
        fun topAt(index: Int) : Float
    }

    /**
     * Delegates the text and char bounds to pageText and adds the page size. aspectRatio is height
     * over width, so a page 600 wide and 800 high gives about 1.33.
     */
    class ScaledPage(val pageText: TextLayoutInfo, override val pageIndex: Int, pageWidth: Float, pageHeight: Float
    ) : PageMetrics, TextLayoutInfo by pageText {
        override val width: Float = pageWidth
        override val height: Float = pageHeight
        override val aspectRatio = pageHeight / pageWidth

        override fun bottomAt(index: Int): Float {
            // Out-of-range indices clamp to the first or last char; with empty text the range is 0
            // to -1 and coerceIn throws.
            val c = index.coerceIn(0, text.lastIndex)
            // A char inside a segment reports the segment box bottom, so a whole line shares one
            // baseline.
            val label = segments().find { c in it.start until it.end }

            label?.let { seg ->
                return seg.bounds.bottom
            }

            return charBottom(c)
        }

        /**
         * Unlike bottomAt, the right and top edges always come from the char itself, never from
         * its segment.
         */
        override fun rightAt(index: Int): Float = charRight(index.coerceIn(0, text.lastIndex))
        override fun topAt(index: Int): Float = charTop(index.coerceIn(0, text.lastIndex))
    }

    /**
     * The fractions of the page cut off at each side, saved under these JSON names.
     */
    data class RectRatio(
        @SerializedName("left") val left: Float,
        @SerializedName("top") val top: Float,
        @SerializedName("right") val right: Float,
        @SerializedName("bottom") val bottom: Float)

    /**
     * The state that load saves into the record's extras as JSON and that the constructor takes
     * back: the rearrange flag, the clip ratios and the password.
     */
    data class DocumentState(
        @SerializedName("rearrange") val rearrange: Boolean,
        @SerializedName("clip_text") val clipTextRectRatio: RectRatio?,
        @SerializedName("password") val password: String?) {

        companion object {
            /**
             * Copies the state with only the password changed.
             */
            @JvmStatic
            fun withPassword(state: DocumentState, password: String?) : DocumentState =
                DocumentState(state.rearrange, state.clipTextRectRatio, password)
        }
    }

    /**
     * When set, the next load writes the state into the record first. load clears it again.
     */
    var customLoadEnabled = false
    /**
     * Read once from pdfium. It bounds the indices that getPage accepts and the saved-page check
     * in init.
     */
    override val pageCount = pdfDocument.pageCount

    init {
        // A saved current page past the last page (for example 12 in a 10-page document) resets to
        // the first page.
        if (request.position > pageCount - 1) {
            setFlags(0)
        }
    }

    /**
     * Volatile because getPage reads it inside a coroutine on Dispatchers.Default.
     */
    @Volatile var rearrange: Boolean = state?.rearrange ?: false
    /**
     * An all-zero ratio is the default when no state was saved.
     */
    @Volatile var clipRect: RectRatio = state?.clipTextRectRatio ?: RectRatio(0f, 0f, 0f, 0f)
    var password: String? = state?.password
    /**
     * The page being read, which PdfStateObserver posts. It starts at 0.
     */
    val pageNumber = Observable(0)
    val pageRequests = ObservableState<Int>()
    val pageTitles = ObservableState<List<String>>()

    /**
     * Sized for pageCount entries. It holds one Deferred per page index that was asked for,
     * created by getPage and emptied by reload.
     */
    val pageCache = ArrayMap<Int, Deferred<PageMetrics>>(pageCount)

    /**
     * Declared before loadJob because properties are initialised in order, and the observer
     * launched there reads stateProvider.
     */
    val stateProvider = PaginationController(this)
    var loadJob: Job? = scope.launch { PdfStateObserver(this@PdfDocument) }

    fun getPage(pageIndex: Int): Deferred<PageMetrics> {
        // A cached entry is returned before the bounds check, so repeated calls for one page share
        // a single load.
        pageCache[pageIndex]?.let { return it }

        // Valid indices run from 0 to pageCount - 1; anything else throws without caching.
        if (pageIndex < 0 || pageIndex >= pageCount) throw IndexOutOfBoundsException()

        // Opening the page and extracting its text run on Dispatchers.Default, off the caller's
        // thread.
        val job = scope.async(Dispatchers.Default) {
            val page = pdfDocument.openPage(pageIndex)
            // Clip and rearrange are read when the load runs, so a change made afterwards only
            // affects pages loaded after the next reload.
            val clip = clipRect
            val rect = FloatRect(clip.left, clip.top, clip.right, clip.bottom)
            // The text page stays open: the layout keeps using it
            val metrics = page.getTextPage(rearrange)?.let { textPage ->
                PageTextLayout(textPage, rect)
            } ?: object : TextLayoutInfo {
                // The fallback used when getTextPage gives null: empty text, no segments, and
                // every char method throws Error.
                override val text: String = ""
                override fun charLeft(index: Int): Float = throw Error()
                override fun charTop(index: Int): Float = throw Error()
                override fun charBottom(index: Int): Float = throw Error()
                override fun charRight(index: Int): Float = throw Error()
                override fun segments(): List<TextLayoutInfo.Segment> = emptyList()
            }

            val result = ScaledPage(metrics, pageIndex, page.width.toFloat(), page.height.toFloat())
            // Only the page is closed here; width and height were already copied into the result.
            page.close()
            result
        }

        // The deferred is cached at once, before it finishes, so a failed load stays cached until
        // reload clears the map.
        pageCache[pageIndex] = job

        return job
    }

    fun reload() {
        // The old observer is cancelled and the cache cleared before new ones start, so no stale
        // page from the old settings survives.
        loadJob?.cancel()
        pageCache.clear()

        loadJob = scope.launch { PdfStateObserver(this@PdfDocument) }
        // The reading is set back to the saved page and offset so the view reopens where it was.
        stateProvider.jumpTo(request.position, request.position2)
    }

    override val mimeType: String
        get() = "application/pdf"
    override fun getSessionHandle(): Any? = stateProvider

    /**
     * runCatching catches every Throwable. A bad index, a failed page load or a cancelled await
     * all reach the callback as null.
     */
    override fun loadText(index: Int, callback: (String?) -> Unit): Job =
        scope.launch { callback(runCatching { getPage(index).await().text }.getOrNull()) }

    /**
     * Returns null once the document is closed. When customLoadEnabled is set, it saves the state
     * into the record and then runs and awaits the base load; otherwise it is just the base load.
     */
    override fun load(): Deferred<Unit>? {
        if (closed) return null

        return if (customLoadEnabled) {
            scope.async {
                // State is written as JSON bytes; a serialisation failure leaves it null instead
                // of failing the load, while cancellation is still rethrown.
                request.extras = withContext(Dispatchers.Default) {
                    try {
                        Gson().toJson(
                            DocumentState(rearrange, clipRect, password)).toByteArray()
                    }
                    catch(e: CancellationException) { throw e }
                    catch(e: Throwable) { null }
                }
                ready = true
                // The flag is cleared before the base load, so the next load skips this step
                // unless it is enabled again.
                customLoadEnabled = false
                super.load()?.await()
                Unit
            }
        } else {
            super.load()
        }
    }

    /**
     * Closes the pdfium document when this object is finalised, after the base finalizer has run.
     */
    override fun finalize() {
        super.finalize()

        try {
            // Errors on close are swallowed so finalisation never throws.
            pdfDocument.close()
        }
        catch(e: Throwable) { }
    }

    /**
     * A loader failure that carries a password, which may be null.
     */
    class PasswordRequiredException(val password: String?) : DataSource.Failure()
    /**
     * The data argument of loadUri and loadSource that gives the password to open with.
     */
    class PasswordData(val password: String?)

    /** Opens PDF documents and writes their records back. */
    interface DocumentLoader {
        suspend fun loadUri(cache: CacheStore, uri: Uri, data: Any?): PdfDocument

        suspend fun loadSource(source: DocumentInfo, data: Any?): PdfDocument

        suspend fun loadDocument(cache: CacheStore, source: DocumentInfo)
        suspend fun loadDocumentInto(cache: CacheStore, repository: PdfDocument)
    }

    /**
     * Both entry points open the file through PdfLoader on Dispatchers.IO. They differ only in
     * where the record comes from.
     */
    class DocumentLoaderImpl(val source: DocumentResolver) : DocumentLoader {
        companion object {
            /**
             * Recurses into each bookmark's children to fill the child list of its node, so the
             * tree keeps the outline's nesting and order.
             */
            fun buildOutline(list: ArrayList<TreeNode<Int>>, ilist: List<PdfiumDocument.Bookmark>) {
                ilist.forEach {
                    // Negative bookmark page indices become null, with no label; others get a
                    // one-based label, so index 4 shows "5".
                    list.add(TreeNode(it.title, it.pageIndex.takeIf { p -> p >= 0 }, it.pageIndex.takeIf { p -> p >= 0 }?.plus(1)?.toString(),
                        ArrayList<TreeNode<Int>>().also { l -> buildOutline(l, it.children) }))
                }
            }
        }

        override suspend fun loadDocument(cache: CacheStore, source: DocumentInfo) {
            // Only PDF documents are accepted here.
            if (source.type != "application/pdf") throw IllegalArgumentException()

            // A PDF is read from its uri: content files left under the record are dropped.
            withContext(Dispatchers.IO) {
                val files = source.fileHolder
                // Both files are deleted under the holder's lock, so code that locks the same
                // holder sees both present or both gone.
                synchronized(files) {
                    files.file.delete()
                    files.backup.delete()
                }
            }
        }

        /**
         * Works the same as loadDocument on the repository's record.
         */
        override suspend fun loadDocumentInto(cache: CacheStore, repository: PdfDocument) = loadDocument(cache, repository.request)

        override suspend fun loadUri(cache: CacheStore, uri: Uri, data: Any?): PdfDocument {
            // data must be a PasswordData or null (no password, as the file page opens a uri);
            // any other value throws ClassCastException.
            val holder = data as PasswordData?
            val loadLocation: suspend (String) -> DocumentInfo = { title ->
                val name = source.queryMetadata(uri)?.label
                cache.add("application/pdf", uri, null, name, title, 1L).await()
            }

            return withContext(Dispatchers.IO) { PdfLoader(null, this@DocumentLoaderImpl, holder, uri, loadLocation).load() }
        }

        override suspend fun loadSource(source: DocumentInfo, data: Any?): PdfDocument {
            // A record without a uri cannot be reopened, so it fails with AssertionError.
            val uri = source.uri ?: throw AssertionError("uri == null")
            val holder = data as PasswordData?

            // The source already exists, so the location callback ignores the password and returns
            // it.
            return withContext(Dispatchers.IO) { PdfLoader(source, this@DocumentLoaderImpl, holder, uri) { _: String -> source }.load() }
        }
    }

    companion object {
        // True when the text has at most 20 characters above a space
        fun hasFewVisibleChars(text: String): Boolean {
            var count = 0
            for (ch in text) {
                // Only chars above a space count, so spaces, tabs and newlines are ignored.
                if (ch > ' ') {
                    count++
                }
                // Returns as soon as the 21st visible char is seen instead of scanning the whole
                // text.
                if (count > 20) {
                    return false
                }
            }
            // Reached only with 20 or fewer visible chars, so empty or all-blank text gives true.
            return true
        }
    }
}
