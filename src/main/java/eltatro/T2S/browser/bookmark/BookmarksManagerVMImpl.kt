package eltatro.T2S.browser.bookmark

import android.net.Uri
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.core.BookmarkEntry
import common.BookmarksManagerVM
import common.BookmarksObserver
import common.ConsumableSource
import app.core.LinkItem
import app.core.LinkItemProvider
import common.LoadBookmarks
import app.core.ObservableState
import app.core.PostRepository
import app.core.UriFetcher
import common.ViewModelContext
import common.XmlLinkItemProvider
import common.emit
import common.isValidUrl
import common.observeOnce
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

/**
 * Lists bookmarks and moves them to and from an XML file whose root is T2S_bookmarks with one
 * bookmark element per entry.
 */
class BookmarksManagerVMImpl(
    private val repository: UriFetcher,
    xmlCodec: XmlLinkItemProvider,
    context: ViewModelContext
) : BaseViewModel(context), BookmarksManagerVM {

    private val xmlCodec: LinkItemProvider = xmlCodec

    private val database: PostRepository = services.bookmarkRepository()

    override val bookmarks = ObservableState<List<BookmarkEntry>>()

    init {
        viewModelScope.launch {
            LoadBookmarks(this@BookmarksManagerVMImpl)
        }
        database.addObserver(BookmarksObserver(this))
    }

    override val addedEvents = ObservableState<ConsumableSource<BookmarkEntry>>()

    override val deleteEvents = ObservableState<ConsumableSource<BookmarkEntry>>()

    override val nonEmptyEvents = ObservableState<ConsumableSource<BookmarksManagerVM.NonEmpty>>()

    override val mimeTypeEvents = ObservableState<ConsumableSource<String>>()

    override val errorEvents = ObservableState<ConsumableSource<BookmarksManagerVM.Error>>()

    override val finishEvents = ObservableState<ConsumableSource<Unit>>()

    init {
        onCreated()
    }

    override fun refreshState() {
        val items = bookmarks.value ?: return
        if (items.isEmpty()) {
            Exception("No bookmarks")
            errorEvents.emit(BookmarksManagerVM.Error.Failed())
            return
        }
        nonEmptyEvents.emit(BookmarksManagerVM.NonEmpty())
    }

    override fun prepareExport() {
        mimeTypeEvents.emit("text/xml")
    }

    override fun importBookmarks(uri: Uri) {
        // Waits for the first loaded list so duplicates can be filtered against what is already
        // stored.
        bookmarks.observeOnce(this) { oldItems ->
            viewModelScope.launch {
                repository.readText(uri).onSuccess { content ->
                    val parsed = withContext(Dispatchers.Default) {
                        runCatching {
                            val factory = DocumentBuilderFactory.newInstance()
                            // Reject DOCTYPE declarations so imported files cannot pull in external entities.
                            runCatching {
                                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
                            }
                            val doc = factory.newDocumentBuilder()
                                .parse(ByteArrayInputStream(content.toByteArray(Charsets.UTF_8)))
                            val items = ArrayList<LinkItem>()
                            // Only direct bookmark children of a root are read; nested bookmark
                            // elements are ignored.
                            val roots = doc.getElementsByTagName("T2S_bookmarks")
                            for (i in 0 until roots.length) {
                                val children = roots.item(i).childNodes
                                for (j in 0 until children.length) {
                                    val node = children.item(j)
                                    if (node.nodeName == "bookmark") {
                                        // A bookmark without a title, or with an invalid url,
                                        // fails the whole import rather than being skipped.
                                        val title = node.attributes.getNamedItem("title")?.textContent
                                            ?: throw Exception("Missing attr: title")
                                        val iconUrl = node.attributes.getNamedItem("icon_url")?.textContent
                                        // The url is the trimmed element text, so indentation
                                        // written by export is removed here.
                                        val url = (node.textContent ?: "").trim()
                                        if (!url.isValidUrl(true)) {
                                            throw Exception("URL Syntax error")
                                        }
                                        items.add(XmlLinkItemProvider.Item(title, url, iconUrl))
                                    }
                                }
                            }
                            // A file with no bookmark elements counts as a parse error; after the
                            // duplicate filter below, an empty list is still passed on.
                            if (items.isEmpty()) {
                                throw Exception("Not found any bookmark")
                            }
                            items
                        }.map { items ->
                            // Skip bookmarks whose URL is already stored.
                            items.filter { item -> oldItems.none { it.url == item.url } }
                        }
                    }
                    // Read errors surface as LoadFailed, any parse or validation error as
                    // ParseFailed.
                    parsed.onSuccess {
                        database.getPosts(it)
                    }.onFailure {
                        errorEvents.emit(BookmarksManagerVM.Error.ParseFailed())
                    }
                }.onFailure {
                    errorEvents.emit(BookmarksManagerVM.Error.LoadFailed())
                }
            }
        }
    }

    override fun requestDelete(entry: BookmarkEntry) {
        deleteEvents.emit(entry)
    }

    override fun notifyFinished() {
        finishEvents.emit(Unit)
    }

    override fun deleteBookmark(entry: BookmarkEntry) {
        viewModelScope.launch {
            database.deletePost(entry)
        }
    }

    override fun requestEdit(entry: BookmarkEntry) {
        addedEvents.emit(entry)
    }

    override fun exportBookmarks(uri: Uri) {
        // Does nothing until bookmarks have loaded.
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
                    // description is written as icon_url, matching what import reads back.
                    it.description?.also { iconUrl ->
                        bookmark.setAttribute("icon_url", iconUrl)
                    }
                    bookmark.textContent = it.url
                    root.appendChild(bookmark)
                }
                doc.appendChild(root)
                val writer = StringWriter()
                val transformer =
                    TransformerFactory.newInstance().newTransformer()
                // Indented output puts whitespace around element text; import trims the url to
                // compensate.
                transformer.setOutputProperty(OutputKeys.INDENT, "yes")
                transformer.transform(
                    DOMSource(doc),
                    StreamResult(writer)
                )
                writer.buffer.toString()
            }
            repository.writeText(uri, output).onSuccess {
                // Success is reported through errorEvents as well, so observers get one result
                // event per export.
                errorEvents.emit(BookmarksManagerVM.Error.Success())
            }.onFailure {
                errorEvents.emit(BookmarksManagerVM.Error.Failed())
            }
        }
    }
}
