/*
 * Presents an EPUB as a paged source. Each manifest page is fetched through connect and cached by
 * index as a Deferred Result, and a coroutine started at construction loads every page in order
 * and records which are done. NavBuilder turns nav entries into a TreeNode tree and inserts plain
 * per-page nodes for spine pages the entries skip. DefaultEpubSource resolves a content Uri to a
 * local file, or copies it to a temporary one, and hands it to FileImportJob on the IO dispatcher.
 * finalize closes the manifest and deletes such a temporary copy.
 */
package app.core

import android.net.Uri
import android.util.ArrayMap
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.Proxy
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewNavigator(request: DocumentBytes, val navigation: EpubResult, val manifest: Manifest, val navItems: List<TreeNode<SpineItem>>, resolver: ContentAccess) :
    LoaderBase(request, resolver) {
    class SpineItem(val index: Int, val href: String)

    override val adapter: PagedSpeakSource get() = pageSource

    private val pageCount: Int = manifest.pages.size
    private val loadedPages = HashSet<Int>()

    class EpubResult(val file: File, val isTemporary: Boolean)

    override fun finalize() {
        super.finalize()
        try {
            manifest.close()
        } catch (ex: Throwable) {
            MainHandler.post(ErrorReport(ex = ex))
        }
        try {
            if (navigation.isTemporary) {
                navigation.file.delete()
            }
        } catch (ex: Throwable) {
            // Deleting the temporary copy is best effort.
        }
    }

    init {
        // The manifest needs at least one page, since with none the range is 0..-1 and coerceIn
        // throws. A start of 12 in a five-page book becomes 4.
        progress = request.startPosition.coerceIn(0, manifest.pages.size - 1)
    }

    private val pageCache = ArrayMap<Int, Deferred<Result<PageTitle>>>()

    val loadedPageSet: Set<Int> = loadedPages

    private val currentPage = ValueHolder4(0)

    private val loadedCount = ValueHolder4(0)

    private val pageSource = PaginationController(this)

    /**
     * Repeat calls for an index share one cached Deferred, including a failed one. Errors from
     * connect or execute are rewrapped with the page index, and any error in the block becomes
     * Result.failure.
     */
    fun loadPage(i: Int): Deferred<Result<PageTitle>> {
        pageCache[i]?.let {
            return@loadPage it
        }
        val x = manifest.pages[i]
        val z = launchDispatched {
           val x2 = x
            run {
                try {
                    val response = try {
                        val req = connect(x2)
                        req.config.timeout = 10000
                        req.config.proxy = Proxy.NO_PROXY
                        req.execute()
                    } catch (ex: Exception) {
                        throw IOException("Failed to load page $i", ex)
                    }
                    Result.success(Streams.readFully(ByteSource(response.parse()), true))
                } catch (ex: Throwable) {
                    Result.failure(ex)
                }
            }
        }
        pageCache[i] = z
        return z
    }

    /**
     * Only the background loop calls this, once per index, so loadedCount matches the size of
     * loadedPages.
     */
    private fun markPageLoaded(i: Int) {
        loadedPages.add(i)
        loadedCount.value = loadedCount.value + 1
    }

    override fun getTitle(): String {
        return "application/epub+zip"
    }

    /**
     * This block is placed after pageCache and the holders because Kotlin runs initializers in
     * declaration order and this loop uses them. await yields a Result, so a page whose load
     * failed is still marked loaded.
     */
    init {
        scope.launch {
            // Loads the pages in the background.
            for (i in 0 until pageCount) {
                loadPage(i).await()
                markPageLoaded(i)
            }
        }
    }

    object NavBuilder {
        fun fillNav(nav: MutableList<TreeNode<SpineItem>>, end: Int, skipEnd: Boolean, base2: String, pages: ArrayList<NavEntry>) {
            // This is one past the last page a top-level node already points to, or 0 for an empty
            // list. Example: the last referenced page is 2 and end is 5, so skipEnd false appends
            // pages 3 and 4, while skipEnd true also appends 5.
            val lastAdded: Int = findLastPage(nav.lastIndex, nav) + 1

            if(lastAdded >= end) {
                return
            }
            val last = end - (if(!skipEnd) 1 else 0)
            for (i in lastAdded..last) {
                nav.add(TreeNode(PageLabel(i), SpineItem(i, pages[i].href.let { x -> "$base2$x" }), i.plus(1).toString(), emptyList(), true))
            }
        }

        /**
         * Checks only the top-level node at node and its direct children, last child first, and
         * skips items whose index is -1. If none has a page, it steps to the previous top-level
         * node, and it returns -1 once past the start.
         */
        fun findLastPage(node: Int, nav: MutableList<TreeNode<SpineItem>>): Int {
            if(nav.isEmpty()) {
                return -1
            }
            if(node < 0) return -1

            val n = nav[node]

            val lp = n.children.asReversed().firstNotNullOfOrNull {
                it.value?.takeIf { x -> x.index != -1 }?.index
            } ?: n.value?.takeIf { x -> x.index != -1 }?.index

            if (lp != null) {
                return lp
            }

            return findLastPage(node - 1, nav)
        }

        fun buildNav(navList: ArrayList<TreeNode<SpineItem>>, base: String, spineLinks: ArrayList<NavEntry>, nav: NavEntry) {
            val title = nav.title?.trim()?.takeIf { it.isNotEmpty() } ?: "----"
            // Takes the first spine entry whose href is a prefix of the nav href, so "c.html#s2"
            // matches "c.html". No match gives index -1, and a blank href gives no item.
            val index = nav.href.takeIf { !it.isBlank() }?.let { href ->
                spineLinks.indexOfFirst { spine -> href.startsWith(spine.href) }.let {
                    SpineItem(it, "$base${nav.href}")
                }
            }
            val pageNum = index?.index?.plus(1)?.toString()
            val page = index?.index.takeIf { it != -1 }
            // Before this entry is added, spine pages between the last one in navList and this
            // page get plain nodes. Children go into the node's own list, so gaps are filled per
            // level.
            page?.let {
                fillNav(navList, page, false, base, spineLinks)
            }
            val list = ArrayList<TreeNode<SpineItem>>(nav.children.count())
            navList.add(TreeNode(title, index, pageNum, list))
            nav.children.forEach { x ->
                buildNav(list, base, spineLinks, x)
            }
        }
    }

    interface EpubSource {
        suspend fun load(store: CacheStore, document: DocumentBytes)

        suspend fun openDocument(document: DocumentBytes): ViewNavigator

        suspend fun reload(store: CacheStore, navigator: ViewNavigator
        ) {
            this.load(store, navigator.request)
        }

        suspend fun openUri(store: CacheStore, uri: Uri): ViewNavigator
    }


    class DefaultEpubSource(private val resolver: ContentAccess) : EpubSource {
        override suspend fun load(store: CacheStore, document: DocumentBytes) {
            if (document.mimeType != "application/epub+zip") {
                throw IllegalArgumentException()
            }

            store.loader.submit(LoadRequest(document)).await()
        }

        override suspend fun openDocument(document: DocumentBytes): ViewNavigator {
            return withContext(Dispatchers.IO, FileImportJob(this, document.uri ?: throw Error("uri == null"), { _ -> document }));
        }

        internal suspend fun copyToCache(uri: Uri) : EpubResult {
            run {

                // For this authority, the first segment after the prefix names a resolver, so a
                // remainder "books/a/b.epub" resolves "a/b.epub" with "books". A missing slash, an
                // unknown resolver or a null result falls through to copying. A null path or one
                // under seven characters throws.
                val fl: File? = if (uri.host == EpubProvider.getAuthority()) {
                    // Drops the fixed seven-character path prefix in front of the resolver name.
                    var p = uri.path!!.substring(7)
                    val start = p.indexOf('/')
                    if (start > 0) {
                        val resolver = p.substring(0, start)
                        p = p.substring(start + 1)
                        synchronized(EpubProvider.resolvers) {
                            EpubProvider.resolvers[resolver]
                        }?.resolve(p)
                    } else {
                        null
                    }
                } else {
                    null
                }

                if (fl != null) {
                    // A resolved file is used in place and marked non-temporary, so finalize
                    // leaves it alone.
                    if (!fl.exists()) {
                        throw WrappedIoException(FileNotFoundException())
                    }
                    return EpubResult(fl, false)
                }
            }

            val resolver = synchronized(EpubProvider.resolvers) {
                EpubProvider.resolvers["temporary"]!!
            }
            // Other Uris are copied into a fresh UUID-named file from the "temporary" resolver and
            // flagged so finalize deletes it.
            var fl = resolver.resolve("${UUID.randomUUID()}.epub")

            this.resolver.openFileDescriptor(uri, "r").use { descriptor ->
                FileInputStream(descriptor.fileDescriptor).use { input ->
                    FileOutputStream(fl).use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        while (true) {
                            val length = input.read(buffer)
                            if (length < 0) break
                            output.write(buffer, 0, length)
                        }
                    }
                }
            }
            return EpubResult(fl, true)
        }

        override suspend fun openUri(store: CacheStore, uri: Uri): ViewNavigator {
            // Registers a store entry for the parsed book, with an empty title when the metadata
            // has none.
            return withContext(Dispatchers.IO, FileImportJob(this, uri, { parsed ->
                val d = parsed.document
                val title = d.metadata?.title ?: ""
                store.create("application/epub+zip", uri, null, title, d.language, -1).await()
            }))
        }
    }
}
