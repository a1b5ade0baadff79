/*
 * Backs the bookmark manager screen. It keeps the list in `bookmarks`, which a reload coroutine
 * refills at start-up and after every repository listener callback. Most user actions only emit
 * one-shot ConsumableValue events for the UI. Import reads text through the UriFetcher, parses
 * `T2S_bookmarks` XML off the main thread, drops URLs already stored and passes the rest to the
 * repository. Export writes the same format. Import and export both report their outcome on
 * errorEvents, and for export that includes a Success value.
 */
package eltatro.T2S.browser.bookmark

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.core.BookmarkEntry
import app.core.BookmarksManagerVM
import app.core.BookmarksReloadCoroutine
import app.core.ConsumableValue
import app.core.LinkItemProvider
import app.core.LinkItemProvider.LinkItem
import app.core.ObservableState
import app.core.PostRepository
import app.core.UriFetcher
import app.core.UrlUtils
import app.core.ViewModelArgs
import app.core.emitWrapped
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

class BookmarksManagerVMImpl(
    private val repository: UriFetcher,
    xmlCodec: LinkItemProvider,
    context: ViewModelArgs
) : BaseViewModel(context), BookmarksManagerVM {

    private val xmlCodec: LinkItemProvider = xmlCodec

    val database: PostRepository = services.bookmarkRepository()

    /**
     * Filled by BookmarksReloadCoroutine. importBookmarks uses it as the set of known URLs, and
     * exportBookmarks as the data to write.
     */
    override val bookmarks = ObservableState<List<BookmarkEntry>>()

    init {
        viewModelScope.launch(block = BookmarksReloadCoroutine(this@BookmarksManagerVMImpl))
        // Any change to the stored bookmarks reloads the list.
        database.addListener(object : PostRepository.PostListener {
            // Every callback ignores its argument and starts a full reload, whatever kind of
            // change it reports.
            override fun onPostsLoaded(post: List<BookmarkEntry>) = reload()
            override fun onPostAdded(post: BookmarkEntry) = reload()
            override fun onPostDeleted(post: BookmarkEntry) = reload()
            override fun onPostUpdated(post: BookmarkEntry) = reload()
            fun reload() {
                viewModelScope.launch(block = BookmarksReloadCoroutine(this@BookmarksManagerVMImpl))
            }
        })
    }

    override val openEvents = ObservableState<ConsumableValue<BookmarkEntry>>()

    override val addedEvents = ObservableState<ConsumableValue<BookmarkEntry>>()

    override val deleteEvents = ObservableState<ConsumableValue<BookmarkEntry>>()

    override val nonEmptyEvents = ObservableState<ConsumableValue<BookmarksManagerVM.NonEmpty>>()

    override val mimeTypeEvents = ObservableState<ConsumableValue<String>>()

    override val errorEvents = ObservableState<ConsumableValue<BookmarksManagerVM.Error>>()

    override val finishEvents = ObservableState<ConsumableValue<Unit>>()

    override fun openBookmark(entry: BookmarkEntry) {
        openEvents.emitWrapped(entry)
    }

    /**
     * A null list emits nothing. An empty list emits Error.Failed, and any other list emits
     * NonEmpty.
     */
    override fun refreshState() {
        val items = bookmarks.value ?: return
        if (items.isEmpty()) {
            Exception("No bookmarks")
            errorEvents.emitWrapped(BookmarksManagerVM.Error.Failed())
            return
        }
        nonEmptyEvents.emitWrapped(BookmarksManagerVM.NonEmpty())
    }

    /**
     * Only announces the MIME type of the export format. The file itself is written by
     * exportBookmarks.
     */
    override fun prepareExport() {
        mimeTypeEvents.emitWrapped("text/xml")
    }

    override fun importBookmarks(uri: Uri) {
        // The observer removes itself on its first delivery, so each call runs import at most
        // once, with the list it received as the known bookmarks.
        bookmarks.observe(this, object : Observer<List<BookmarkEntry>> {
            override fun onChanged(value: List<BookmarkEntry>) {
                bookmarks.removeObserver(this)
                import(uri, value)
            }
        })
    }

    private fun import(uri: Uri, oldItems: List<BookmarkEntry>) {
            viewModelScope.launch {
                // A failed read ends in LoadFailed, and any failure while parsing or validating
                // ends in ParseFailed.
                repository.readText(uri).onSuccess { content ->
                    val parsed = withContext(Dispatchers.Default) {
                        // Any exception thrown inside this block becomes a failed Result, so one
                        // bad entry rejects the whole file and nothing is imported.
                        runCatching {
                            val factory = DocumentBuilderFactory.newInstance()
                            // Reject DOCTYPE declarations so imported files cannot pull in external entities.
                            runCatching {
                                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
                            }
                            val doc = factory.newDocumentBuilder()
                                .parse(ByteArrayInputStream(content.toByteArray(Charsets.UTF_8)))
                            val items = ArrayList<LinkItem>()
                            // Only direct children named "bookmark" of each `T2S_bookmarks`
                            // element are read, so whitespace text and other tags are skipped.
                            // Several root elements are accepted.
                            val roots = doc.getElementsByTagName("T2S_bookmarks")
                            for (i in 0 until roots.length) {
                                val children = roots.item(i).childNodes
                                for (j in 0 until children.length) {
                                    val node = children.item(j)
                                    if (node.nodeName == "bookmark") {
                                        // title is required. icon_url is optional and becomes a
                                        // null icon URL.
                                        val title = node.attributes.getNamedItem("title")?.textContent
                                            ?: throw Exception("Missing attr: title")
                                        val iconUrl = node.attributes.getNamedItem("icon_url")?.textContent
                                        // The URL is the element's text, trimmed, so indented or
                                        // wrapped text still validates.
                                        val url = (node.textContent ?: "").trim()
                                        if (!UrlUtils.isValidUrl(url, true)) {
                                            throw Exception("URL Syntax error")
                                        }
                                        items.add(LinkItem(title, url, iconUrl))
                                    }
                                }
                            }
                            // This check runs before duplicates are filtered. A file with three
                            // bookmarks, two of them already stored, passes one item on. If all
                            // three are stored, an empty list is passed on and no error is
                            // emitted.
                            if (items.isEmpty()) {
                                throw Exception("Not found any bookmark")
                            }
                            items
                        }.map { items ->
                            // Skip bookmarks whose URL is already stored.
                            items.filter { item -> oldItems.none { it.url == item.url } }
                        }
                    }
                    parsed.onSuccess {
                        // On success the filtered list goes to getPosts, and no event is emitted
                        // here.
                        database.getPosts(it)
                    }.onFailure {
                        errorEvents.emitWrapped(BookmarksManagerVM.Error.ParseFailed())
                    }
                }.onFailure {
                    errorEvents.emitWrapped(BookmarksManagerVM.Error.LoadFailed())
                }
            }
    }

    override fun requestDelete(entry: BookmarkEntry) {
        deleteEvents.emitWrapped(entry)
    }

    override fun notifyFinished() {
        finishEvents.emitWrapped(Unit)
    }

    override fun deleteBookmark(entry: BookmarkEntry) {
        viewModelScope.launch {
            // `bookmarks` is not edited here. Only the listener registered in init reloads it.
            database.deletePost(entry)
        }
    }

    override fun requestEdit(entry: BookmarkEntry) {
        addedEvents.emitWrapped(entry)
    }

    override fun exportBookmarks(uri: Uri) {
        // If the list has not been loaded yet, nothing is written and no event is emitted.
        val items = bookmarks.value ?: return
        viewModelScope.launch {
            val output = withContext(Dispatchers.Default) {
                val doc =
                    DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .newDocument()
                val root = doc.createElement("T2S_bookmarks")
                items.forEach {
                    val bookmark = doc.createElement("bookmark")
                    bookmark.setAttribute("title", it.title)
                    it.favicon?.also { iconUrl ->
                        bookmark.setAttribute("icon_url", iconUrl)
                    }
                    bookmark.textContent = it.url
                    root.appendChild(bookmark)
                }
                doc.appendChild(root)
                val writer = StringWriter()
                val transformer =
                    TransformerFactory.newInstance().newTransformer()
                // Indentation only changes whitespace between elements, and import trims the URL
                // text anyway.
                transformer.setOutputProperty(OutputKeys.INDENT, "yes")
                transformer.transform(
                    DOMSource(doc),
                    StreamResult(writer)
                )
                writer.buffer.toString()
            }
            // A successful write is also reported through errorEvents, as Error.Success, so the UI
            // tells the outcomes apart by type.
            repository.writeText(uri, output).onSuccess {
                errorEvents.emitWrapped(BookmarksManagerVM.Error.Success())
            }.onFailure {
                errorEvents.emitWrapped(BookmarksManagerVM.Error.Failed())
            }
        }
    }
}
