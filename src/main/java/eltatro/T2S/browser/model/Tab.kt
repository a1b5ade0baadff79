package eltatro.T2S.browser.model

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import app.core.ActiveTabRegistrar
import app.core.BookmarkEntry
import app.core.BookmarkFound
import app.core.BookmarkNone
import app.core.BookmarkReset
import app.core.BookmarkSource
import app.core.BrowserHost
import app.core.BrowserReadyTask
import app.core.BrowserRepository
import app.core.BrowserUiState
import app.core.CallbackBase
import app.core.CharSequenceSearch
import app.core.ContextMenuRequest
import app.core.DataSourceApi
import app.core.DisplayInfo
import app.core.FeatureFlags
import app.core.LifecycleObserver
import app.core.LifecycleOwnerProvider
import app.core.LifecycleUtils
import app.core.MutableLiveValue
import app.core.ObservableValue
import app.core.Observer
import app.core.OpenTabCoroutine
import app.core.PackageUtils
import app.core.PendingCallbackRunner
import app.core.PendingCallbacks
import app.core.PlaybackDevice
import app.core.PlayerListener
import app.core.PostRepository
import app.core.Speakable
import app.core.SpeechData
import app.core.SpeechJob
import app.core.SpeechPlayer
import app.core.SslState
import app.core.StringUtils
import app.core.TabLoader
import app.core.TabManager
import app.core.TabRecord
import app.core.TabView
import app.core.Timeline
import app.core.ToastHelper
import app.core.Toasts
import app.core.UrlLoader
import app.core.UrlUtils
import app.core.ValueObservable
import app.core.ValueObserver
import app.core.createLifecycleScope
import app.core.getApplicationInstance
import app.core.lifecycleScopeOf
import app.core.runInScope
import eltatro.T2S.R
import eltatro.android.lifecycle.SyncLifecycleOwner
import eltatro.android.lifecycle.isNotStarted
import eltatro.android.lifecycle.isResumed
import eltatro.android.lifecycle.launchOnDestroy
import eltatro.android.lifecycle.runWhenStarted
import java.util.Date
import kotlinx.coroutines.launch

class Tab(
    val repository: TabManager,
    val browserStore: BrowserHost,
    val tabData: TabRecord,
    val tabStore: BrowserRepository,
    val historyManager: PostRepository,
    val bookmarkSource: BookmarkSource,
    val pageCache: DataSourceApi,
    val viewFactory: TabView.TabFactory
) : LifecycleOwnerProvider {
    val uiState = BrowserUiState()
    var browserView: TabView? = null
    val speakModel: SpeakModel
    val lifecycleOwner: SyncLifecycleOwner
    var saving = false
    val speakDataModel: SpeakDataModel

    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    override fun getLifecycle(): Lifecycle = lifecycleOwner.registry
    /**
     * The field is cleared before onReceiveValue so a re-entrant call can't deliver the same
     * callback twice. WebView expects the chooser callback to be answered exactly once, and null
     * means nothing was picked.
     */
    fun clearFileChooser() {
        val cb = fileChooserCallback
        if (cb != null) {
            fileChooserCallback = null
            if (repository.fileChooserTab != null) {
                repository.fileChooserTab = null
            }
            cb.onReceiveValue(null)
        }
    }
    inner class BrowserListener : TabView.WebClientListener {
        var pendingUrl: String? = null

        override fun onPageStarted(
            url: String,
            title: String?
        ) {
            browserStore.addHistoryEntry(url, title)
        }

        override fun onPageFinished(
            url: String,
            title: String?
        ) {
            browserStore.openInNewTab(url, title)
        }

        override fun onLoadResource(
            webView: WebView,
            title: String
        ) {
            uiState.title.setValue(title)
            val currentUrl = uiState.url.value
            if (currentUrl.isNotEmpty() && currentUrl == pendingUrl) {
                pendingUrl = null
                createLifecycleScope(this@Tab).launch {
                    pageCache.fetchItems(currentUrl, title, Date())
                }
            }
        }

        override fun onReceivedTitle(title: String) {
            if (title == "Home") {
                val view = browserView ?: return
                lifecycleScopeOf(getLifecycle()).launch {
                    val items = bookmarkSource.loadAll()
                    val script = buildString {
                        for (item in items) {
                            // without a stored icon, fall back to the site's /favicon.ico
                            val icon = when {
                                item.favicon.isNullOrEmpty() -> {
                                    val prefixLen = when {
                                        item.url.startsWith("http://", ignoreCase = true) -> 7
                                        item.url.startsWith("https://", ignoreCase = true) -> 8
                                        else -> null
                                    }
                                    when {
                                        prefixLen == null -> null
                                        else -> {
                                            val slash = item.url.indexOf('/', prefixLen)
                                            if (slash == -1) "${item.url}/favicon.ico" else "${item.url.subSequence(0, slash + 1)}favicon.ico"
                                        }
                                    }
                                }
                                else -> item.favicon
                            }
                            // Each bookmark becomes one addItem("icon","title","url"); call, so
                            // the script is a flat run of statements. A null icon is passed
                            // through toString() and arrives as the text "null".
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

        override fun onUrlChanged(
            wv: WebView,
            url: String,
            dist: Boolean
        ) {
            uiState.url.setValue(url)
            uiState.title.setValue("")
            uiState.favicon.setValue(null)
            uiState.loading.setValue(true)
            uiState.canGoBack.setValue(wv.canGoBack())
            uiState.canGoForward.setValue(wv.canGoForward())
            uiState.ssl.setValue(null)
            if (dist && !url.startsWith("browser://")) {
                pendingUrl = url
            }
        }

        override fun onReceivedError(
            errorCode: Int,
            description: CharSequence,
            failingUrl: String?,
            mainFrame: Boolean
        ) {
        }

        override fun shouldOverrideUrl(
            request: ContextMenuRequest
        ): Boolean {
            // Menu requests are refused until the tab's lifecycle is started.
            if (lifecycleOwner.registry.isNotStarted()) return false
            browserStore.showMenu(request)
            return true
        }

        override fun onPageIcon(
            wv: WebView,
            ico: Bitmap
        ) {
            uiState.favicon.setValue(ico)
        }

        override fun onDownloadRequested(
            url: Uri,
            previewable: Boolean?
        ) {
            if (previewable == true) {
                uiState.url.setValue(url.toString())
                uiState.title.setValue("")
                uiState.favicon.setValue(null)
                uiState.loading.setValue(true)
                uiState.ssl.setValue(null)
                // A previewable download is shown as a navigation already 10% loaded.
                uiState.progress.setValue(10)
            }
        }

        override fun onPageReady(wv: WebView) {

        }

        override fun onProgress(progress: Int) {
            uiState.progress.setValue(progress)
        }

        override fun onFileChooser(
            callback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            if (fileChooserCallback == null) {
                fileChooserCallback = callback
                val manager = repository
                val intent = fileChooserParams.createIntent()
                // A chooser is only launched while this tab is started and no other tab holds the
                // manager's chooser slot. Otherwise the stored callback is dropped and false is
                // returned, so WebView answers the request itself.
                val success = lifecycleOwner.registry.isNotStarted().not() && manager.fileChooserTab == null
                if (success) {
                    manager.fileChooserTab = this@Tab
                    manager.host.launchIntent(intent)
                }
                if (!success) {
                    fileChooserCallback = null
                }
                return success
            }
            // A chooser is already pending for this tab, so a second request is refused.
            return false
        }

        override fun onHistoryUpdate(wv: WebView, url: String) {
            uiState.loading.setValue(false)
            uiState.title.setValue(wv.title ?: "")
            uiState.canGoBack.setValue(wv.canGoBack())
            uiState.canGoForward.setValue(wv.canGoForward())
            val isSecure = browserView?.isSecure() ?: false
            uiState.ssl.setValue(
                when {
                    url.startsWith("browser://") -> null
                    else -> SslState(url.startsWith("https://") && !PackageUtils.insecureMode, isSecure, wv.certificate)
                }
            )
            val model = speakDataModel
            val current = model.dataHolder.value
            // A different URL invalidates the published text and starts a new extraction for any
            // waiting requesters.
            if (current?.url != url) {
                model.publishData(null)
                model.speakPage()
            }
            persistIfChanged()
        }

        override fun onMessage(request: TabView.WebClientListener.PendingRequest): Boolean {
            createLifecycleScope(this@Tab).launch {
                runInScope(OpenTabCoroutine(repository, request.url, null, request, true))
            }
            return true
        }
    }
    var pendingRequest: TabView.WebClientListener.PendingRequest? = null

    inner class ItemListener : PostRepository.PostListener {
        override fun onPostsLoaded(items: List<BookmarkEntry>) {
            items.forEach(::updateStatus)
        }

        override fun onPostAdded(item: BookmarkEntry) {
            updateStatus(item)
        }

        override fun onPostDeleted(item: BookmarkEntry) {
            updateStatus(item)
        }

        override fun onPostUpdated(item: BookmarkEntry) {
            if (uiState.url.value == item.url && uiState.bookmark.value !is BookmarkNone) {
                uiState.bookmark.setValue(BookmarkNone())
            }
        }

        fun updateStatus(item: BookmarkEntry) {
            if (uiState.url.value == item.url && uiState.bookmark.value !is BookmarkFound) {
                uiState.bookmark.setValue(BookmarkFound(item))
            }
        }
    }

    interface TabFactory {
        fun create(repository: TabManager, browserStore: BrowserHost, tabData: TabRecord): Tab
    }
    /**
     * saving is set before destroy so that the lifecycle callbacks fired by destroy (the
     * active-tab observer, persistIfChanged) skip persistState. The final write is then the
     * updateEntry below.
     */
    suspend fun saveSuspended() {
        saving = true
        lifecycleOwner.destroy()
        tabStore.updateEntry(tabData)
    }
    val lastAccessTime get() = tabData.info.lastAccessTime
    fun persistState() {
        val view = browserView ?: return
        tabData.info.url = uiState.url.value
        tabData.info.title = uiState.title.value
        tabData.info.lastAccessTime = System.currentTimeMillis()
        val bundle = view.saveState()
        val icon = view.icon
        val previewImage = view.thumbnail
        lifecycleScopeOf(getLifecycle()).launch {
            tabStore.saveEntry(tabData, bundle, previewImage, icon)
        }
    }
    fun persistIfChanged() {
        // The tab is saved when it is the active tab, or when a background tab's URL has drifted
        // from the stored record. Nothing is saved once saveSuspended has begun.
        if (saving.not() && (repository.activeTabFlow.value == this || uiState.url.value != tabData.info.url)) {
            persistState()
        }
    }
    val reloadAction = ReloadAction()
    inner class ReloadAction {
        fun reload() {
            val data = speakDataModel
            // The current data is kept in lastData so the next speakPage after the cache is
            // cleared can restore the reading position.
            data.lastData = data.dataHolder.value
            data.publishData(null)
            val tabView = obtainView(this@Tab)
            tabView.clearCache()
        }
    }
    interface SpeakModel : ObservableValue<SpeechData> {
        fun requestData(
            owner: LifecycleOwnerProvider? = null,
            name: String? = null,
            callback: (SpeechData) -> Unit
        )
    }

    inner class SpeakDataModel : ObservableValue<SpeechData>, SpeakModel, LifecycleObserver {
        val dataHolder = MutableLiveValue<SpeechData>()
        val pendingCallbacks = PendingCallbacks()
        var lastData: SpeechData? = null
        val valueListener = ValueChangeListener()
        val lifecycleObserver = PlaybackListener()

        init {
            lifecycleOwner.registry.addObserver(this)
            uiState.url.observeForever(SpeakTextObserver(uiState.url, uiState.url, this))
            uiState.progress.observeForever(SpeakProgressObserver(uiState.progress, uiState.progress, this))
        }

        override fun onCreate(owner: LifecycleOwnerProvider) {

        }

        override fun onStart(owner: LifecycleOwnerProvider) {

        }

        fun speakPage() {
            val view = browserView ?: return
            // Extraction runs only when someone is waiting for it, so page loads with no requester
            // cost nothing.
            if (pendingCallbacks.entries.isEmpty()) return
            // text is only read once the page is at least 70% loaded
            if (view.isLoading() || uiState.progress.value!! < 70) return
            val currentPage = uiState.url.value
            view.setSpeakData {
                // The result is ignored if the tab was invalidated or navigated while extraction
                // ran asynchronously.
                if (LifecycleUtils.isActive(this@Tab) && uiState.url.value == currentPage) {
                    if (!StringUtils.isBlank(it.text)) {
                        val newData = SpeechData(it, currentPage)
                        val model = this@SpeakDataModel
                        // The position source is the currently published data, or else the
                        // snapshot kept by reload. The snapshot is used at most once.
                        var existingData: SpeechData? = model.dataHolder.value ?: model.lastData
                        model.lastData = null
                        if (existingData == null || existingData.url != newData.url) {
                            // fall back to the item the player is speaking right now
                            val activeItem = SpeechPlayer.currentItem()
                            // If neither matches the new URL, the item the player is speaking is
                            // reused, but only if it belongs to the same URL.
                            existingData = if (existingData !== activeItem && activeItem is SpeechData && activeItem.url == newData.url) activeItem else null
                        }
                        // carry the reading position over to the newly extracted text
                        if (existingData != null) {
                            when {
                                // Identical text lets the whole reading state be copied. Otherwise
                                // only the line being read is searched for in the new text.
                                TextUtils.equals(newData.text.text, existingData.text.text) -> newData.restoreFrom(existingData)
                                else -> {
                                    val runningNode = (existingData.current() as ValueObservable).source
                                    if (runningNode != null) {
                                        var highlightText: CharSequence? = null
                                        val text = runningNode.text
                                        // The first matched span of the running node is taken up
                                        // to the next '\n' or the end of the text. Its first
                                        // occurrence in the new text becomes the selection. If it
                                        // isn't found, the new data starts unpositioned.
                                        val start = CharSequenceSearch.indexOfMatch(text, 0, text.length, CharSequenceSearch.Matchers.NEWLINE_MATCHER)
                                        if (start != -1) {
                                            val eol = text.indexOf('\n', start)
                                            highlightText = text.subSequence(start, when (eol) {
                                                -1 -> text.length
                                                else -> eol
                                            })
                                        }
                                        highlightText?.run {
                                            val highlightStart = newData.text.text.indexOf(toString(), 0)
                                            if (highlightStart != -1) {
                                                newData.selectAt(highlightStart)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        model.publishData(newData)
                    } else {
                        // A page with blank text drops all waiting requesters instead of leaving
                        // them queued.
                        pendingCallbacks.clear()
                    }
                }
            }
        }

        inner class ValueChangeListener : SpeechData.Listener {
            override fun onDisplayInfo(info: DisplayInfo?) {
                // Without live highlighting, the data listener pushes display changes. With it,
                // onRangeChanged below does the pushing instead, so only one path is active.
                if (FeatureFlags.liveHighlight.value.not() && info != null) {
                    browserView?.setDownloadListener(info)
                }
            }
        }

        /**
         * While resumed, the player listener and the data listener are removed. onPause adds them
         * back and re-applies the current highlight.
         */
        override fun onResume(owner: LifecycleOwnerProvider) {
            SpeechPlayer.unregister(lifecycleObserver)
            dataHolder.value?.run {
                listeners.remove(valueListener)
            }
        }

        override fun onPause(owner: LifecycleOwnerProvider) {
            SpeechPlayer.register(lifecycleObserver)
            dataHolder.value?.run {
                listeners.add(valueListener)
                highlightCurrent(this)
            }
        }

        override fun onStop(owner: LifecycleOwnerProvider) {

        }

        inner class PlaybackListener : PlayerListener {
            override fun onPlayStart() {
            }
            override fun onDeviceSwitch(device: PlaybackDevice, success: Boolean) {
            }
            override fun onSegment(index: Int, segment: Int, item: Speakable?, text: CharSequence?, data: Any?) {
            }
            override fun onTimelineUpdate(clock: Timeline, isMoving: Boolean) {
            }
            override fun onPlayPause() {
            }
            override fun onResult(msg: SpeechJob) {
            }
            override fun onDeviceChanged(device: PlaybackDevice) {
            }
            override fun onPlayStop() {
            }
            override fun onCancel() {
            }
            override fun onPause() {
            }
            override fun onPlayComplete() {
            }
            override fun onRetry() {
            }
            override fun onPitchChanged(pitch: Float) {
            }
            override fun onSpeedChanged(speed: Float) {
            }
            override fun onDeviceAdded(device: PlaybackDevice) {
            }
            override fun onItemChanged(element: Speakable) {
            }
            override fun onVolumeChanged(volume: Int) {
            }
            override fun onBufferWait() {
            }
            override fun onProgressChanged(progress: Int) {
            }
            override fun onRangeChanged(start: Int, end: Int) {
                val data = dataHolder.value ?: return
                // The highlight is pushed only for the data this tab published, and only while the
                // player session is speaking that same object.
                if (FeatureFlags.liveHighlight.value && SpeechPlayer.session.current() == data) {
                    val highlight = data.createHighlight(start, end) ?: return
                    browserView?.setDownloadListener(highlight)
                }
            }
            override fun onFinish() {
            }
            override fun onEmpty() {
            }
            override fun onBufferReady() {
            }
        }

        override fun onDestroy(owner: LifecycleOwnerProvider) {

        }

        override fun getValue(): SpeechData? = dataHolder.value

        override fun requestData(
            owner: LifecycleOwnerProvider?,
            name: String?,
            callback: (SpeechData) -> Unit
        ) {
            if (LifecycleUtils.isInvalid(this@Tab) || owner != null && LifecycleUtils.isInvalid(owner)) return
            val data = dataHolder.value
            if (data != null) {
                when {
                    owner != null -> {
                        // With an owner, delivery waits until that owner is started. Without one,
                        // the callback runs immediately.
                        owner.getLifecycle().runWhenStarted {
                            callback(data)
                        }
                    }
                    else -> {
                        callback(data)
                    }
                }
            } else {
                when {
                    // A named request is queued only once per name. A null name is always queued.
                    name?.run {
                        pendingCallbacks.entries.find {
                            it.text == name
                        } == null
                    } ?: true -> {
                        pendingCallbacks.entries.add(
                            pendingCallbacks.Entry(
                                callback,
                                name,
                                owner
                            )
                        )
                    }
                }
                when {
                    // Below 70% progress, the request stays queued and a toast is shown.
                    // Completion comes later from onHistoryUpdate calling speakPage.
                    uiState.progress.value!! < 70 -> {
                        val toast = Toasts.defaultHolder ?: ToastHelper(getApplicationInstance()).also { Toasts.defaultHolder = it }
                        toast.show(R.string.loading)
                    }
                    else -> {
                        speakPage()
                    }
                }
            }
        }

        override fun observe(
            owner: LifecycleOwnerProvider,
            callback: Observer<in SpeechData>
        ) {
            dataHolder.observe(owner, callback)
        }

        override fun removeObserver(callback: Observer<in SpeechData>) {
            dataHolder.removeObserver(callback)
        }

        override fun observeForever(callback: Observer<in SpeechData>) {
            dataHolder.observeForever(callback)
        }

        fun highlightCurrent(
            data: SpeechData
        ) {
            val view = browserView ?: return
            if (uiState.loading.value == true || uiState.progress.value!! < 70) return
            // A stored range is turned into display info once and cached, and the range is then
            // cleared so it is not rebuilt.
            val displayInfo = data.displayInfo ?: data.pendingRange?.run {
                data.createHighlight(start, end).also {
                    data.displayInfo = it
                    data.pendingRange = null
                }
            }
            when(displayInfo) {
                null -> {
                }
                else -> {
                    view.setDownloadListener(displayInfo)
                }
            }
        }

        /**
         * The listener is detached from the previous data before it is replaced, so only the
         * published object ever reports display changes. It is attached to the new data only while
         * resumed.
         */
        fun publishData(data: SpeechData?) {
            dataHolder.value?.run {
                listeners.remove(valueListener)
            }
            data?.run {
                if (lifecycleOwner.registry.isResumed()) {
                    listeners.add(valueListener)
                }
            }
            dataHolder.setValue(data)
            data?.let {
                // Every queued request is answered with the same data and the queue is then
                // emptied. Publishing null leaves the queue in place.
                pendingCallbacks.entries.forEach {
                    val owner = it.owner
                    when {
                        owner == null -> {
                            it.callback(data)
                        }
                        else -> {
                            owner.getLifecycle().runWhenStarted(PendingCallbackRunner(it, data))
                        }
                    }
                    // An entry with a wrapper always has an owner, because wrappers are registered
                    // on the owner's lifecycle.
                    it.wrapper?.let { w ->
                        it.wrapper = null
                        it.owner!!.getLifecycle().removeObserver(w)
                    }
                }
                pendingCallbacks.clear()
                highlightCurrent(data)
            }
        }
    }
    init {
        // The stored URL and title are applied before the lifecycle owner exists. lifecycleOwner
        // must be assigned before SpeakDataModel is built, because its init registers with the
        // registry.
        uiState.url.setValue(tabData.info.url ?: "")
        uiState.title.setValue(tabData.info.title ?: "")
        lifecycleOwner = SyncLifecycleOwner(this, browserStore.browserModel)
        lifecycleOwner.moveToCreated()
        when {
            LifecycleUtils.isInvalid(this).not() -> {
                object : ActiveTabRegistrar(
                    this@Tab,
                    repository.activeTabFlow
                ) {
                    /**
                     * The active tab attaches its lifecycle owner. A tab that loses active status
                     * saves its state first (unless saving) and then detaches, so the saved
                     * snapshot is taken while the view is still attached.
                     */
                    override fun onValue(value: Any?) {
                        when {
                            value == this@Tab -> {
                                when {
                                    lifecycleOwner.attached.not() -> lifecycleOwner.attach()
                                }
                            }
                            lifecycleOwner.attached -> {
                                when {
                                    saving.not() -> {
                                        persistState()
                                    }
                                }
                                lifecycleOwner.detach()
                            }
                        }
                    }
                }.also { observer ->
                    repository.activeTabFlow.observeForever(observer)
                    lifecycleOwner.registry.addObserver(observer.observer)
                }
            }
        }
        uiState.url.observeForever(
            object : ValueObserver(
                uiState.url
            ) {
                override fun onChanged(value: Any?) {
                    // Any URL change answers an outstanding file chooser with null.
                    clearFileChooser()
                }
            }
        )
        uiState.url.observeForever(
            object : CallbackBase(uiState.url) {
                override fun onValueChanged(value: Any?) {
                    // The bookmark state is reset on every URL change. ItemListener then sets it
                    // to found once the URL matches a loaded or added item.
                    uiState.bookmark.setValue(BookmarkReset())
                    value as String
                    when {
                        UrlUtils.isValidUrl(value, true) -> {
                            lifecycleScopeOf(lifecycleOwner.registry).launchWhenStarted(
                                UrlLoader(
                                    this@Tab,
                                    value
                                )
                            )
                        }
                    }
                }
            }
        )
        ItemListener().also {
            historyManager.addListener(it)
            // The history listener is removed when the lifecycle is destroyed, so a destroyed tab
            // no longer receives bookmark updates.
            lifecycleOwner.registry.launchOnDestroy {
                historyManager.removeListener(it)
            }
        }
        // This assignment comes last. The observers registered above reach speakDataModel only
        // through callbacks made after construction.
        speakDataModel = SpeakDataModel()
        speakModel = speakDataModel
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
         * The view is created lazily and cached on the tab. Loading starts and the destroy hook is
         * registered only on first creation.
         */
        fun obtainView(tab: Tab): TabView = tab.browserView ?: tab.viewFactory.create(tab, tab.browserStore.tabNavigator, eltatro.T2S.browser.model.BrowserListener()).also {
            tab.browserView = it
            it.speakReference = TabSpeakReference(tab)
            lifecycleScopeOf(tab.getLifecycle()).launch(block = TabLoader(tab, it))
            it.viewLifecycle().launchOnDestroy(BrowserReadyTask(tab))
        }
    }
}
