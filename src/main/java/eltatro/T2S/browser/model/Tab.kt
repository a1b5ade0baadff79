/*
 * Keeps one browser tab's stored record, its observable uiState and a web view that obtainView
 * creates on demand in step with each other. Web view events arrive through BrowserListener, which
 * updates uiState, records history, fills the home page with favorites and triggers persistence;
 * bookmark changes arrive through ItemListener. The tab's lifecycle owner is attached while
 * repository.activeTabFlow holds this tab, and is persisted and detached when another tab takes
 * its place. saveSuspended destroys the owner, which removes the observers. SpeakDataModel
 * extracts the page text once loading is far enough along, keeps the reading position across
 * re-extractions and serves queued requests such as speakFrom.
 */
package eltatro.T2S.browser.model

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.BookmarkEntry
import app.core.BookmarkFound
import app.core.BookmarkNone
import app.core.BookmarkReset
import app.core.BrowserHost
import app.core.BrowserRepository
import app.core.BrowserUiState
import app.core.DataSourceApi
import app.core.EngineRegistry
import app.core.PopupMenuSpec
import app.core.PostRepository
import app.core.SpeechData
import app.core.SslState
import app.core.TabManager
import app.core.TabRecord
import app.core.TabView
import app.core.ToastNotifier
import app.core.UrlUtils
import app.core.openTab
import eltatro.T2S.R
import eltatro.T2S.browser.webview.PageContent
import eltatro.T2S.browser.webview.TvRequest
import eltatro.android.lifecycle.SyncLifecycleOwner
import java.util.Date
import kotlinx.coroutines.launch

/**
 * One browser tab: its stored record, what it shows (uiState), its web view while it has one, and
 * the page text it hands to the player.
 */
class Tab(
    val repository: TabManager,
    val browserStore: BrowserHost,
    val tabData: TabRecord,
    val tabStore: BrowserRepository,
    val historyManager: DataSourceApi,
    val bookmarkSource: PostRepository,
    val viewFactory: TabView.TabFactory
) : LifecycleOwner {
    val uiState = BrowserUiState()
    /**
     * Null until obtainView builds it and null again after saveSuspended; persistState and
     * speakPage do nothing while it is null.
     */
    var browserView: TabView? = null
    /**
     * Assigned in init, and its registry backs lifecycle, so every lifecycleScope coroutine in
     * this class is cancelled when saveSuspended destroys it.
     */
    val lifecycleOwner: SyncLifecycleOwner
    /**
     * Set only by saveSuspended and never reset here; persistIfChanged, the active-tab observer
     * and the extraction callback all check it.
     */
    var saving = false
    /**
     * Built last in init, after the observers that BrowserListener and the url observer rely on
     * are in place.
     */
    val speakDataModel: SpeakDataModel

    /**
     * At most one chooser is pending per tab; onFileChooser refuses a new one while this is set.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    override val lifecycle: Lifecycle get() = lifecycleOwner.registry

    /**
     * Cancels a pending chooser by answering it with null and frees the repository's chooser slot;
     * it runs on every URL change.
     */
    fun clearFileChooser() {
        val cb = fileChooserCallback
        if (cb != null) {
            // The field is cleared before the callback is invoked, so the same callback cannot be
            // answered twice.
            fileChooserCallback = null
            if (repository.fileChooserTab != null) {
                repository.fileChooserTab = null
            }
            cb.onReceiveValue(null)
        }
    }

    inner class BrowserListener : TabView.WebClientListener {
        /**
         * Set by onUrlChanged for navigations and consumed by the first matching onReceivedTitle,
         * so a page whose title arrives several times is still recorded only once.
         */
        var pendingUrl: String? = null

        override fun onReceivedTitle(title: String) {
            uiState.title.setValue(title)
            val currentUrl = uiState.url.value!!
            // A page reached by navigation is recorded in the history once it has its title.
            if (currentUrl.isNotEmpty() && currentUrl == pendingUrl) {
                pendingUrl = null
                lifecycleScope.launch {
                    historyManager.fetchItems(currentUrl, title, Date())
                }
            }
            // Only the internal page titled Home gets the favorites, each injected as an addItem
            // call in a single script.
            if (title == "Home" && currentUrl.startsWith("browser://")) {
                val view = browserView ?: return
                lifecycleScope.launch {
                    val items = bookmarkSource.getFavorites().getOrNull() ?: emptyList()
                    val script = buildString {
                        for (item in items) {
                            // without a stored icon, fall back to the site's /favicon.ico
                            val icon = when {
                                item.favicon.isNullOrEmpty() -> {
                                    // The scheme length sets where the slash search starts: 7 for
                                    // http, 8 for https. Any other scheme gives a null icon.
                                    val prefixLen = when {
                                        item.url.startsWith("http://", ignoreCase = true) -> 7
                                        item.url.startsWith("https://", ignoreCase = true) -> 8
                                        else -> null
                                    }
                                    when {
                                        prefixLen == null -> null
                                        else -> {
                                            // The icon URL is the text up to and including the
                                            // first slash after the host, followed by favicon.ico.
                                            // With no such slash, /favicon.ico is appended to the
                                            // whole URL.
                                            val slash = item.url.indexOf('/', prefixLen)
                                            if (slash == -1) "${item.url}/favicon.ico" else "${item.url.subSequence(0, slash + 1)}favicon.ico"
                                        }
                                    }
                                }
                                else -> item.favicon
                            }
                            // Each value is escaped so it stays inside its double-quoted
                            // JavaScript literal.
                            append("addItem(\"")
                                .append(escapeJsString(icon))
                                .append("\",\"")
                                .append(escapeJsString(item.title))
                                .append("\",\"")
                                .append(escapeJsString(item.url))
                                .append("\");")
                        }
                    }
                    view.evaluateScript(script)
                }
            }
        }

        override fun onUrlChanged(wv: WebView, url: String, isNavigation: Boolean) {
            // Every per-page field is reset so the previous page's title, favicon and SSL state
            // are not shown; loading stays true until onHistoryUpdate.
            uiState.url.setValue(url)
            uiState.title.setValue("")
            uiState.favicon.setValue(null)
            uiState.loading.setValue(true)
            uiState.canGoBack.setValue(wv.canGoBack())
            uiState.canGoForward.setValue(wv.canGoForward())
            uiState.ssl.setValue(null)
            if (isNavigation && !url.startsWith("browser://")) {
                pendingUrl = url
            }
        }

        override fun onReceivedError(errorCode: Int, description: CharSequence, failingUrl: String?, mainFrame: Boolean) {
        }

        override fun onLongPress(request: PopupMenuSpec): Boolean {
            // A tab that is not at least started shows no menu and reports the press as unhandled.
            if (!lifecycleOwner.registry.currentState.isAtLeast(Lifecycle.State.STARTED)) return false
            browserStore.showMenu(request)
            return true
        }

        override fun onPageIcon(wv: WebView, ico: Bitmap) {
            uiState.favicon.setValue(ico)
        }

        override fun onProgress(progress: Int) {
            uiState.progress.setValue(progress)
        }

        override fun onFileChooser(callback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            // A second request while one is pending returns false at once, and the new callback is
            // never stored.
            if (fileChooserCallback == null) {
                fileChooserCallback = callback
                val manager = repository
                val intent = fileChooserParams.createIntent()
                // This succeeds only when the tab is started and no tab holds the repository's
                // chooser slot. On failure the callback is dropped again, so a later request can
                // try.
                val success = lifecycleOwner.registry.currentState.isAtLeast(Lifecycle.State.STARTED) && manager.fileChooserTab == null
                if (success) {
                    manager.fileChooserTab = this@Tab
                    manager.host.launchIntent(intent)
                }
                if (!success) {
                    fileChooserCallback = null
                }
                return success
            }
            return false
        }

        override fun onHistoryUpdate(wv: WebView, url: String) {
            // The load has finished: loading and the back/forward flags are refreshed from the web
            // view.
            uiState.loading.setValue(false)
            uiState.title.setValue(wv.title ?: "")
            uiState.canGoBack.setValue(wv.canGoBack())
            uiState.canGoForward.setValue(wv.canGoForward())
            val isSecure = browserView?.isSecure ?: false
            // Internal pages have no SSL state. Other pages record whether the URL is https, the
            // view's isSecure (false without a view) and the certificate.
            uiState.ssl.setValue(
                when {
                    url.startsWith("browser://") -> null
                    else -> SslState(url.startsWith("https://"), isSecure, wv.certificate)
                }
            )
            val model = speakDataModel
            val current = model.dataHolder.value
            // Text published for another URL is discarded, and speakPage retries for any callbacks
            // still waiting.
            if (current?.url != url) {
                model.publishData(null)
                model.speakPage()
            }
            // Runs after the uiState updates, so persistState stores the finished page's URL and
            // title.
            persistIfChanged()
        }

        override fun onNewWindow(url: String) {
            lifecycleScope.launch {
                // A page's request for a new window opens the URL in a new tab instead.
                repository.openTab(url, "", true)
            }
        }
    }

    /**
     * Keeps uiState.bookmark in step with the stored bookmark for the URL currently shown.
     */
    inner class ItemListener : PostRepository.PostListener {
        override fun onPostsLoaded(post: List<BookmarkEntry>) {
            post.forEach(::updateStatus)
        }

        override fun onPostAdded(post: BookmarkEntry) {
            updateStatus(post)
        }

        override fun onPostDeleted(post: BookmarkEntry) {
            // Only a deletion that matches the current URL clears the state, and only if it is not
            // already BookmarkNone.
            if (uiState.url.value == post.url && uiState.bookmark.value !is BookmarkNone) {
                uiState.bookmark.setValue(BookmarkNone())
            }
        }

        override fun onPostUpdated(post: BookmarkEntry) {
            updateStatus(post)
        }

        fun updateStatus(item: BookmarkEntry) {
            // A match only moves the state to BookmarkFound when it is not already found, so
            // repeated matches emit nothing.
            if (uiState.url.value == item.url && uiState.bookmark.value !is BookmarkFound) {
                uiState.bookmark.setValue(BookmarkFound(item))
            }
        }
    }

    fun interface TabFactory {
        fun create(repository: TabManager, browserStore: BrowserHost, tabData: TabRecord): Tab
    }

    /**
     * saving is set before destroy so that the lifecycle callbacks fired by destroy (the
     * active-tab observer, persistIfChanged) skip persistState. The final write is then the
     * updateEntry below, which removes the tab's rows.
     */
    suspend fun saveSuspended() {
        // The order matters: with saving set first, the destroy callbacks skip persistState; the
        // view is released and dropped before the final store update.
        saving = true
        lifecycleOwner.destroy()
        browserView?.release()
        browserView = null
        tabStore.updateEntry(tabData)
    }

    /**
     * Refreshed by every persistState call.
     */
    val lastAccessTime get() = tabData.tab.activeTime

    fun persistState() {
        // Without a view nothing is stored, not even the URL and title.
        val view = browserView ?: return
        tabData.tab.url = uiState.url.value
        tabData.tab.title = uiState.title.value
        tabData.tab.activeTime = System.currentTimeMillis()
        // The view's state, icon and thumbnail are read now on the calling thread; only the store
        // write runs in the coroutine.
        val bundle = view.saveState()
        val icon = view.icon
        val previewImage = view.thumbnail
        lifecycleScope.launch {
            tabStore.saveEntry(tabData, bundle, previewImage, icon)
        }
    }

    fun persistIfChanged() {
        // The active tab is always stored; a background tab is stored only when its URL differs
        // from the record.
        if (saving.not() && (repository.activeTabFlow.value == this || uiState.url.value != tabData.tab.url)) {
            persistState()
        }
    }

    fun reload() {
        val data = speakDataModel
        // The current text moves to lastData so the next extraction can restore the reading
        // position. publishData(null) also detaches the highlight listener.
        data.lastData = data.dataHolder.value
        data.publishData(null)
        obtainView(this).reload()
    }

    /**
     * Loads the url in this tab's page.
     */
    fun load(url: String) {
        // If this call creates the view, obtainView also starts restoring or loading the tab's own
        // page.
        obtainView(this).loadUrl(url)
    }

    /**
     * Speaks the page from a place the user picked: the element with that id, at that offset,
     * or else the first place the text stands.
     */
    fun speakFrom(text: String, nodeId: String, index: Int) {
        // The block may run later, once the text has been extracted.
        speakDataModel.requestData { data ->
            val piece = data.text.pieces.firstOrNull { it.nodeId == nodeId }
            // For example, piece start 100, end 140 and index 50 give 150, which is capped to 140.
            // Without a matching piece the first occurrence of text is used, and -1 selects
            // nothing but still hands the data over.
            val at = if (piece != null) (piece.start + index).coerceAtMost(piece.end) else data.text.text.indexOf(text)
            if (at >= 0) data.selectAt(at)
            EngineRegistry.setValue(data, "Browser")
        }
    }

    inner class SpeakDataModel {
        /**
         * The current page's text, or null before extraction and after a reset.
         */
        val dataHolder = app.core.MutableLiveValue<SpeechData>()
        /**
         * Requests waiting for text; publishData runs and empties them.
         */
        val pendingCallbacks = ArrayList<(SpeechData) -> Unit>()
        /**
         * Used by the next successful extraction and then cleared.
         */
        var lastData: SpeechData? = null
        /**
         * Highlights in the web view; only the published data carries it.
         */
        val valueListener = SpeechData.Listener { info -> if (info != null) browserView?.highlight(info) }

        init {
            // Extraction waits for the page: each progress report at 70 or more tries again.
            uiState.progress.observeForever { if (it >= 70) speakPage() }
        }

        fun speakPage() {
            val view = browserView ?: return
            // Extraction only runs while someone is waiting, so the progress observer costs
            // little.
            if (pendingCallbacks.isEmpty()) return
            // text is only read once the page is at least 70% loaded
            if (view.isLoading || uiState.progress.value!! < 70) return
            val currentPage = uiState.url.value!!
            view.extractText { content: PageContent ->
                // The result is ignored if the tab was closed or navigated while extraction ran.
                if (!saving && uiState.url.value == currentPage) {
                    if (!TextUtils.isEmpty(content.text.trim())) {
                        val newData = SpeechData(content, currentPage)
                        // The previous text comes from the current data, or else from the copy
                        // saved by reload.
                        var existingData: SpeechData? = dataHolder.value ?: lastData
                        lastData = null
                        if (existingData == null || existingData.url != newData.url) {
                            // fall back to the item the player is speaking right now
                            val activeItem = EngineRegistry.getCurrentValue()
                            existingData = if (activeItem is SpeechData && activeItem.url == newData.url) activeItem else null
                        }
                        // carry the reading position over to the newly extracted text
                        if (existingData != null) {
                            // Identical text restores the whole previous state. Otherwise only the
                            // line being read is searched for in the new text.
                            if (TextUtils.equals(newData.text.text, existingData.text.text)) {
                                newData.restoreFrom(existingData)
                            } else {
                                // Only the line being read is searched for in the new text.
                                val old = existingData.text.text
                                val start = existingData.matchStart.coerceIn(0, old.length)
                                // For example, old text "ab\ncd" with matchStart 3 gives eol 5 and
                                // line "cd". A matchStart beyond the text is clamped to its length
                                // first.
                                val eol = old.indexOf('\n', start).let { if (it == -1) old.length else it }
                                val line = old.substring(start, eol)
                                val at = if (line.isBlank()) -1 else newData.text.text.indexOf(line)
                                if (at != -1) newData.selectAt(at)
                            }
                        }
                        publishData(newData)
                    } else {
                        // A page with no readable text drops every waiting request and shows an
                        // error.
                        pendingCallbacks.clear()
                        ToastNotifier.instance?.showErrorToast(R.string.browser_no_text)
                    }
                }
            }
        }

        /**
         * Hands the page's text to callback: at once when it is known, else once it is read.
         */
        fun requestData(callback: (SpeechData) -> Unit) {
            val data = dataHolder.value
            if (data != null) {
                callback(data)
                return
            }
            // The callback is queued, and speakPage extracts at once if the page is ready.
            pendingCallbacks.add(callback)
            speakPage()
        }

        /**
         * The listener is detached from the previous data before it is replaced, so only the
         * published object ever selects text in the page.
         */
        fun publishData(data: SpeechData?) {
            dataHolder.value?.listeners?.remove(valueListener)
            data?.listeners?.add(valueListener)
            // The data is set before the callbacks run, so a callback that calls requestData is
            // answered at once.
            dataHolder.setValue(data)
            if (data != null) {
                // The callbacks are copied and the list emptied first, so additions made during
                // the loop are not run by this loop.
                val callbacks = pendingCallbacks.toList()
                pendingCallbacks.clear()
                callbacks.forEach { it(data) }
            }
        }
    }

    init {
        // The stored URL and title are applied before the lifecycle owner exists.
        uiState.url.setValue(tabData.tab.url ?: "")
        uiState.title.setValue(tabData.tab.title ?: "")
        // The tab starts in the created state and is only attached while it is the active tab.
        lifecycleOwner = SyncLifecycleOwner(null, browserStore.tabNavigator)
        lifecycleOwner.moveToCreated()
        val activeObserver = Observer<Tab?> { value ->
            if (value == this@Tab) {
                if (!lifecycleOwner.attached) lifecycleOwner.attach()
            } else if (lifecycleOwner.attached) {
                // Leaving the active slot stores the tab before detaching, except once
                // saveSuspended has begun.
                if (!saving) persistState()
                lifecycleOwner.detach()
            }
        }
        repository.activeTabFlow.observeForever(activeObserver)
        uiState.url.observeForever {
            clearFileChooser()
            // The bookmark state is reset on every URL change. ItemListener then sets it
            // to found once the URL matches a stored bookmark.
            uiState.bookmark.setValue(BookmarkReset())
            // Only valid URLs are looked up; a new ItemListener is used just for its updateStatus.
            if (UrlUtils.isValidUrl(it, true)) {
                lifecycleScope.launch {
                    bookmarkSource.getPostByKey(it).getOrNull()?.let(ItemListener()::updateStatus)
                }
            }
        }
        ItemListener().also {
            bookmarkSource.addListener(it)
            // The listener is removed when the tab ends, so a closed tab no longer receives
            // bookmark updates.
            lifecycleOwner.registry.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    bookmarkSource.removeListener(it)
                    repository.activeTabFlow.removeObserver(activeObserver)
                }
            })
        }
        speakDataModel = SpeakDataModel()
    }

    companion object {
        private fun escapeJsString(value: Any?): String {
            val s = value.toString()
            val out = StringBuilder(s.length + 16)
            for (c in s) {
                when (c) {
                    '"' -> out.append("\\\"")
                    '\\' -> out.append("\\\\")
                    '\'' -> out.append("\\'")
                    '\n' -> out.append("\\n")
                    '\r' -> out.append("\\r")
                    '<', '>', '\u2028', '\u2029' -> out.append("\\u").append(c.code.toString(16).padStart(4, '0'))
                    else -> if (c < ' ') out.append("\\u").append(c.code.toString(16).padStart(4, '0')) else out.append(c)
                }
            }
            return out.toString()
        }

        /**
         * The view is created lazily and cached on the tab. On first creation it restores the
         * tab's saved page or loads its url.
         */
        fun obtainView(tab: Tab): TabView = tab.browserView ?: tab.viewFactory.create(tab, tab.browserStore.tabNavigator, tab.BrowserListener()).also {
            tab.browserView = it
            // Lets the page's speak requests reach speakFrom on this tab.
            it.speakReference = tab::speakFrom
            tab.lifecycleScope.launch {
                val state: Bundle? = tab.tabData.loadSavedState(tab.tabStore)
                if (state != null) {
                    it.restoreState(state)
                } else {
                    it.loadUrl(tab.uiState.url.value!!.ifEmpty { "browser://home" })
                }
            }
        }
    }
}
