/*
 * Opens EPUB files as paged text. EpubSourceImpl copies the document into the app's own file;
 * readPackage parses the container, the package document and the table of contents into a Manifest
 * and a tree of SpineItem nodes. EpubBook then serves each spine chapter as a Page, parsed on
 * demand by readPage on the IO dispatcher, with the outcome cached per index. Offsets in Page and
 * TextNode index into the chapter text that readPage builds.
 */
package app.core

import android.net.Uri
import android.util.Xml
import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * An opened EPUB: its spine (the chapters in reading order), its table of contents and the text of
 * each chapter, read from the app's own copy of the file. The record's position is the chapter and
 * its position2 the offset in that chapter's text.
 */
class EpubBook(
    request: DocumentInfo,
    resolver: DocumentResolver,
    val manifest: Manifest,
    val navItems: List<TreeNode<SpineItem>>,
) : LoaderBase(request, resolver), PagedText {

    override val mimeType: String
        get() = "application/epub+zip"

    override fun getSessionHandle(): Any? = pagination

    override val pageCount: Int
        get() = manifest.spine.size

    /**
     * One slot per spine entry, filled lazily by loadPage. A slot holds the whole Deferred, so
     * callers asking for the same chapter share one read.
     */
    private val pages = arrayOfNulls<Deferred<Result<Page>>>(manifest.spine.size)

    /** The text of chapter [index]; read once and kept. */
    fun loadPage(index: Int): Deferred<Result<Page>> = synchronized(pages) {
        // The lock on pages makes the check and the store one step, so two callers for the same
        // index get the same Deferred. A failed read is kept as a failed Result and is never read
        // again. An index outside the spine throws.
        pages[index] ?: GlobalScope.async(Dispatchers.IO) {
            runCatching { readPage(request.fileHolder.file, manifest, index) }
        }.also { pages[index] = it }
    }

    /** Hands the text of chapter [index] (null if it cannot be read) to [callback] on the main thread. */
    fun loadPage(index: Int, callback: (Page?) -> Unit): Job = scope.launch {
        // A read failure reaches the callback as null through getOrNull.
        callback(loadPage(index).await().getOrNull())
    }

    override fun loadText(index: Int, callback: (String?) -> Unit): Job = loadPage(index) { callback(it?.text) }

    /** What the speech player reads of this book: its chapters from the read position on. */
    val pagination = PaginationController(this)

    /** One entry of the contents: the spine index it points at and its target with anchor. */
    class SpineItem(val index: Int, val href: String)

    /**
     * The package: the title, the zip paths of the chapters in reading order and their urls in
     * the app's copy.
     */
    class Manifest(val title: String?, val spine: List<String>, file: File) {
        val pageUrls: ArrayList<String> = spine.mapTo(ArrayList()) { "jar:" + Uri.fromFile(file) + "!/" + it }
    }

    /** The text of one chapter and its text runs. */
    class Page(val index: Int, val title: String, val text: String, val node: TextNode)

    /**
     * A run of text in a chapter, from [start] to [end] of the chapter's text, and the path of the
     * element that holds it.
     */
    class TextNode(val start: Int, val end: Int, val path: String, val children: List<TextNode>) {
        /**
         * The run that holds [offset]; with [endInclusive] a run also holds the offset just past
         * its end.
         */
        fun find(offset: Int, endInclusive: Boolean): TextNode? = children.firstOrNull {
            // Scans the children in order and returns the first match. Example: runs [0,5) and
            // [5,9) with offset 5 give the second run; with endInclusive, the first run also holds
            // 5 and wins.
            offset >= it.start && (offset < it.end || endInclusive && offset == it.end)
        }
    }

    /** Opens EPUB documents: copies them into the app and reads their package. */
    interface EpubSource {
        suspend fun openUri(store: CacheStore, uri: Uri): EpubBook

        suspend fun openDocument(info: DocumentInfo): EpubBook

        suspend fun load(store: CacheStore, info: DocumentInfo)

        suspend fun reload(store: CacheStore, book: EpubBook)
    }

    class EpubSourceImpl(val resolver: DocumentResolver) : EpubSource {
        override suspend fun openUri(store: CacheStore, uri: Uri): EpubBook = withContext(Dispatchers.IO) {
            // The resolver's label may be null; openDocument then fills the name from the package
            // title.
            val name = resolver.queryMetadata(uri)?.label
            // The document is registered in the store first, so its DocumentInfo and file exist
            // before the copy writes into it.
            val info = store.add("application/epub+zip", uri, null, name, null, 1L).await()
            copy(uri, info)
            openDocument(info)
        }

        override suspend fun openDocument(info: DocumentInfo): EpubBook = withContext(Dispatchers.IO) {
            val file = info.fileHolder.file
            // Copies again only when the app's file is gone. With no source uri, this throws
            // FileAccessException.
            if (!file.exists()) copy(info.uri ?: throw FileAccessException(), info)
            val (manifest, nav) = readPackage(file)
            // A name already set is kept; the package title fills it only when it is null.
            if (info.name == null) info.name = manifest.title
            // The parsing runs on IO, but the book itself is constructed on the main thread.
            withContext(Dispatchers.Main) { EpubBook(info, resolver, manifest, nav) }
        }

        override suspend fun load(store: CacheStore, info: DocumentInfo) {
            // Anything other than an EPUB is rejected before any IO.
            if (info.type != "application/epub+zip") throw IllegalArgumentException()
            withContext(Dispatchers.IO) {
                if (!info.fileHolder.file.exists()) copy(info.uri ?: throw FileAccessException(), info)
            }
        }

        override suspend fun reload(store: CacheStore, book: EpubBook) {
            store.save(book.request).await()
        }

        private fun copy(uri: Uri, info: DocumentInfo) {
            val files = info.fileHolder
            // Locking on the FileHolder keeps two copies of the same document from writing the
            // file at once.
            synchronized(files) {
                resolver.openInputStream(uri).use { input ->
                    try {
                        files.file.outputStream().use { input.copyTo(it) }
                    } catch (e: Throwable) {
                        files.file.delete()
                        throw e
                    }
                }
            }
        }
    }

    companion object {
        private const val OPF_TYPE = "application/oebps-package+xml"

        /** Reads container.xml, the package document and the table of contents of an EPUB. */
        @JvmStatic
        fun readPackage(file: File): Pair<Manifest, List<TreeNode<SpineItem>>> = ZipFile(file).use { zip ->
            val container = zip.getEntry("META-INF/container.xml") ?: throw java.io.IOException("No META-INF/container.xml")
            var opfPath: String? = null
            // Only the first rootfile counts, and only if its media-type is absent or is the OPF
            // type.
            parse(zip.getInputStream(container)) { p ->
                if (p.eventType == XmlPullParser.START_TAG && p.name == "rootfile" && opfPath == null) {
                    val type = p.getAttributeValue(null, "media-type")
                    if (type == null || type == OPF_TYPE) opfPath = p.getAttributeValue(null, "full-path")
                }
            }
            val opf = opfPath ?: throw java.io.IOException("No package document")
            // The folder of the package document, or empty at the zip root; item hrefs resolve
            // against it. Example: OEBPS/content.opf gives OEBPS.
            val base = opf.substringBeforeLast('/', "")
            var title: String? = null
            val items = HashMap<String, Pair<String, String?>>() // id -> (path, properties)
            val spineIds = ArrayList<String>()
            var ncxId: String? = null
            parse(zip.getInputStream(zip.getEntry(opf) ?: throw java.io.IOException("Missing $opf"))) { p ->
                if (p.eventType != XmlPullParser.START_TAG) return@parse
                // Namespace processing is off, so names keep prefixes such as dc:title, and
                // substringAfter strips them. Only the first title is kept.
                when (p.name.substringAfter(':')) {
                    "title" -> if (title == null) title = p.nextText().trim()
                    "item" -> items[p.getAttributeValue(null, "id")] =
                        resolve(base, p.getAttributeValue(null, "href")) to p.getAttributeValue(null, "properties")
                    "spine" -> ncxId = p.getAttributeValue(null, "toc")
                    "itemref" -> spineIds.add(p.getAttributeValue(null, "idref"))
                }
            }
            // Spine ids with no manifest item are dropped, so spine indices count only chapters
            // that resolve.
            val spine = spineIds.mapNotNull { items[it]?.first }
            val manifest = Manifest(title, spine, file)
            // The EPUB 3 navigation document is the item whose space-separated properties include
            // nav.
            val navPath = items.values.firstOrNull { it.second?.split(' ')?.contains("nav") == true }?.first
            // The nav document is tried first if its entry exists, then the NCX named by the
            // spine's toc attribute; otherwise the contents are empty.
            val nav = when {
                navPath != null && zip.getEntry(navPath) != null -> readNav(zip, navPath, spine)
                ncxId != null && items[ncxId] != null -> readNcx(zip, items[ncxId]!!.first, spine)
                else -> emptyList()
            }
            manifest to nav
        }

        private fun parse(input: InputStream, onEvent: (XmlPullParser) -> Unit) {
            input.use {
                val p = Xml.newPullParser()
                p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                try {
                    // Relaxed mode is asked for to tolerate loose markup. If the parser rejects
                    // the feature, the exception is ignored and parsing stays strict.
                    p.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true)
                } catch (e: Exception) {
                }
                p.setInput(it, null)
                // onEvent sees every event after the start of the document; START_DOCUMENT itself
                // is never delivered.
                while (p.next() != XmlPullParser.END_DOCUMENT) onEvent(p)
            }
        }

        /** The zip path of [href] relative to the folder [base]. */
        private fun resolve(base: String, href: String): String {
            // Splits base and the percent-decoded href into segments. Empty and . segments are
            // dropped, and .. removes one segment but never goes above the root. Example: base
            // OEBPS with href ../Text/ch%201.xhtml gives Text/ch 1.xhtml.
            val parts = ArrayList<String>()
            if (base.isNotEmpty()) parts.addAll(base.split('/'))
            for (s in Uri.decode(href).split('/')) {
                when (s) {
                    "", "." -> {}
                    ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                    else -> parts.add(s)
                }
            }
            return parts.joinToString("/")
        }

        private fun node(base: String, title: String, href: String?, spine: List<String>, children: List<TreeNode<SpineItem>>): TreeNode<SpineItem> {
            val value = href?.let {
                // The fragment is dropped for the spine lookup but kept in the SpineItem's href. A
                // target outside the spine gives a node with no value, still listed with its
                // children.
                val target = resolve(base, it.substringBefore('#'))
                val index = spine.indexOf(target)
                if (index >= 0) SpineItem(index, it) else null
            }
            return TreeNode(StringLabelSource(title), value, null, children, false)
        }

        /** The EPUB 3 navigation document: the nav of type toc, a tree of ol/li/a. */
        private fun readNav(zip: ZipFile, path: String, spine: List<String>): List<TreeNode<SpineItem>> {
            val base = path.substringBeforeLast('/', "")
            class Item(var title: StringBuilder = StringBuilder(), var href: String? = null, val children: ArrayList<Item> = ArrayList())
            val roots = ArrayList<Item>()
            val stack = ArrayList<Item>()
            var inToc = false
            var navDepth = 0
            var inLink = false
            parse(zip.getInputStream(zip.getEntry(path))) { p ->
                when (p.eventType) {
                    XmlPullParser.START_TAG -> when (p.name) {
                        "nav" -> {
                            // Nested navs only deepen the count. A nav is read only if its
                            // epub:type is missing or contains toc, and only while no entries have
                            // been collected, so just one nav is ever read.
                            if (navDepth > 0) navDepth++
                            else if (p.getAttributeValue(null, "epub:type")?.contains("toc") != false && roots.isEmpty()) {
                                inToc = true; navDepth = 1
                            }
                        }
                        "li" -> if (inToc) {
                            // Each li becomes a child of the innermost open li, or a root; the
                            // stack mirrors the open li elements.
                            val item = Item()
                            (stack.lastOrNull()?.children ?: roots).add(item)
                            stack.add(item)
                        }
                        "a", "span" -> if (inToc && stack.isNotEmpty()) {
                            inLink = true
                            if (p.name == "a") stack.last().href = p.getAttributeValue(null, "href")
                        }
                    }
                    // All text events inside the link are appended, so markup inside a title
                    // doesn't cut it short.
                    XmlPullParser.TEXT -> if (inLink) stack.last().title.append(p.text)
                    XmlPullParser.END_TAG -> when (p.name) {
                        "nav" -> if (navDepth > 0 && --navDepth == 0) inToc = false
                        "li" -> if (inToc && stack.isNotEmpty()) stack.removeAt(stack.size - 1)
                        "a", "span" -> inLink = false
                    }
                }
            }
            // Converts the collected items recursively, children first, into tree nodes.
            fun Item.toNode(): TreeNode<SpineItem> = node(base, title.toString().trim(), href, spine, children.map { it.toNode() })
            return roots.map { it.toNode() }
        }

        /** The EPUB 2 NCX: nested navPoints with a label and a content src. */
        private fun readNcx(zip: ZipFile, path: String, spine: List<String>): List<TreeNode<SpineItem>> {
            val base = path.substringBeforeLast('/', "")
            class Item(val title: StringBuilder = StringBuilder(), var href: String? = null, val children: ArrayList<Item> = ArrayList())
            val roots = ArrayList<Item>()
            val stack = ArrayList<Item>()
            var inText = false
            parse(zip.getInputStream(zip.getEntry(path))) { p ->
                when (p.eventType) {
                    XmlPullParser.START_TAG -> when (p.name) {
                        "navPoint" -> {
                            // Each navPoint nests under the open one, or becomes a root, in the
                            // same way as li in readNav.
                            val item = Item()
                            (stack.lastOrNull()?.children ?: roots).add(item)
                            stack.add(item)
                        }
                        "text" -> inText = stack.isNotEmpty()
                        "content" -> if (stack.isNotEmpty()) stack.last().href = p.getAttributeValue(null, "src")
                    }
                    XmlPullParser.TEXT -> if (inText) stack.last().title.append(p.text)
                    XmlPullParser.END_TAG -> when (p.name) {
                        "navPoint" -> stack.removeAt(stack.size - 1)
                        "text" -> inText = false
                    }
                }
            }
            fun Item.toNode(): TreeNode<SpineItem> = node(base, title.toString().trim(), href, spine, children.map { it.toNode() })
            return roots.map { it.toNode() }
        }

        private val BLOCKS = setOf(
            "p", "div", "br", "h1", "h2", "h3", "h4", "h5", "h6", "li", "tr", "blockquote", "section",
            "article", "header", "footer", "pre", "dt", "dd", "figcaption", "table", "ul", "ol", "hr"
        )
        private val SKIPPED = setOf("head", "script", "style")

        /**
         * The text of chapter [index]: the body's text runs, a line break after each block element.
         * The title is the document's title, else its first heading.
         */
        @JvmStatic
        fun readPage(file: File, manifest: Manifest, index: Int): Page = ZipFile(file).use { zip ->
            val entry = zip.getEntry(manifest.spine[index]) ?: throw java.io.IOException("Missing " + manifest.spine[index])
            val text = StringBuilder()
            val runs = ArrayList<TextNode>()
            val path = ArrayList<String>()
            // For each open element, counts holds how many children of each name have been seen,
            // which gives indexed paths. Example: the second p in body gets /html[1]/body[1]/p[2].
            val counts = ArrayList<HashMap<String, Int>>().apply { add(HashMap()) }
            var skip = 0
            var title: String? = null
            var heading: StringBuilder? = null
            var inTitle = false
            parse(zip.getInputStream(entry)) { p ->
                when (p.eventType) {
                    XmlPullParser.START_TAG -> {
                        val name = p.name.substringAfter(':').lowercase()
                        val n = (counts.last()[name] ?: 0) + 1
                        counts.last()[name] = n
                        counts.add(HashMap())
                        path.add("$name[$n]")
                        if (name == "title") inTitle = true
                        // skip counts nesting, so nested skipped elements end the skipping only
                        // when the outermost one closes.
                        if (name in SKIPPED) skip++
                        if (name.length == 2 && name[0] == 'h' && name[1] in '1'..'6' && heading == null && title == null) heading = StringBuilder()
                        // A break goes before and after each block unless the text is empty or
                        // already ends in one, so adjacent blocks give a single break.
                        if (name in BLOCKS && text.isNotEmpty() && text.last() != '\n') text.append('\n')
                    }
                    XmlPullParser.END_TAG -> {
                        val name = p.name.substringAfter(':').lowercase()
                        if (name == "title") inTitle = false
                        if (name in SKIPPED) skip--
                        if (name in BLOCKS && text.isNotEmpty() && text.last() != '\n') text.append('\n')
                        // When the heading closes, its text becomes the title, unless a title was
                        // set in the meantime.
                        if (name.length == 2 && name[0] == 'h' && heading != null && title == null) title = heading.toString().trim()
                        path.removeAt(path.size - 1)
                        counts.removeAt(counts.size - 1)
                    }
                    XmlPullParser.TEXT, XmlPullParser.ENTITY_REF -> {
                        val s = p.text ?: return@parse
                        // The title element is checked before skip, so a title inside the skipped
                        // head still becomes the page title.
                        if (inTitle) {
                            title = (title ?: "") + s.trim()
                        } else if (skip == 0) {
                            // Runs of white space become one space, as a browser shows them.
                            val collapsed = s.replace(Regex("\\s+"), " ")
                            // Leading space is dropped at the start of the text, after a break or
                            // after a space, so no two spaces ever follow each other. Example:
                            // text ending cat with run "  dog" gives " dog"; text ending "cat "
                            // gives "dog".
                            val t = if (text.isEmpty() || text.last() == '\n' || text.last() == ' ') collapsed.trimStart() else collapsed
                            if (t.isNotEmpty()) {
                                heading?.takeIf { title == null }?.append(t)
                                // The run covers exactly the appended characters. Example: text of
                                // length 10 and t of dog give the run [10,13).
                                runs.add(TextNode(text.length, text.length + t.length, "/" + path.joinToString("/"), emptyList()))
                                text.append(t)
                            }
                        }
                    }
                }
            }
            // The text is trimmed at its end, while the root node keeps the length before
            // trimming. A title that is missing or empty becomes the empty string.
            Page(index, title?.takeIf { it.isNotEmpty() } ?: "", text.toString().trimEnd(), TextNode(0, text.length, "/", runs))
        }
    }
}
