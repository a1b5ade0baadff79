package eltatro.T2S.browser.webview

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import eltatro.T2S.R
import eltatro.T2S.browser.model.Tab
import eltatro.T2S.browser.model.Tab.SpeakDataModel.SpeakTextUpdater
import eltatro.android.lifecycle.SyncLifecycleOwner
import eltatro.android.lifecycle.addObserverWrapper
import eltatro.android.lifecycle.isActive
import eltatro.android.lifecycle.isNotResumed
import eltatro.android.lifecycle.runOnNextEvent
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withTimeout
import app.core.Assertions
import app.core.AssetResolver
import app.core.Browser
import app.core.BrowserHost
import app.core.BrowserLifecycleObserver
import app.core.BrowserLoader
import app.core.BrowserWebController
import app.core.ContextMenuHelper
import app.core.ContextMenuSource
import app.core.DefaultResourceResolver
import app.core.DisplayInfo
import app.core.DomNode
import app.core.EvalCallback
import app.core.FaviconFetcher
import app.core.FindAdapter
import app.core.FindInPage.FindSession
import app.core.FindToolbar.FindListener
import app.core.ImageSettingObserver
import app.core.InternalEventAction
import app.core.LifecycleWrapper
import app.core.LoadUrlTask
import app.core.MutableLiveValue
import app.core.NestedScrollWebView
import app.core.ObservableValue
import app.core.ObserverOnce
import eltatro.T2S.browser.webview.PageHtmlReader
import app.core.PendingNavigation
import app.core.PendingRequest
import app.core.PrefChangeObserver
import app.core.PrefsProvider
import app.core.Runner
import app.core.SpeakAction
import app.core.SpeakContent
import app.core.SpeakContentAction
import app.core.SpeakWebView
import app.core.SpeakWithIndexAction
import app.core.SwipeRefreshTransitionHelper
import app.core.TabViewPaddings
import app.core.TouchHandler
import app.core.ViewRunnable
import app.core.VisibilityObserver
import app.core.WebResourceLoader
import app.core.WebResourceResolver
import app.core.dpToPixels
import app.core.isDestroyed
import app.core.isHttpUrl
import app.core.subscribe
import org.jsoup.Jsoup

@SuppressLint("SetJavaScriptEnabled")
@Suppress("LongParameterList")
class BrowserViewImpl(
    private val application: Application,
    context: Context,
    menuSource: ContextMenuSource,
    private val scripts: FaviconFetcher,
    prefs: PrefsProvider,
    browserOwner: LifecycleOwner,
    webHostOwner: LifecycleOwner,
    listener: Tab.BrowserListener,
) : Browser {
    internal val webView = NestedScrollWebView(context)

    init {
        webView.id = R.id.web_view
        if (SpeakWebView.pendingSslClear) {
            webView.clearSslPreferences()
            SpeakWebView.pendingSslClear = false
        }
    }

    private val lifecycleHolder: LifecycleWrapper =
        LifecycleWrapper(this, browserOwner, webHostOwner, webView)

    private val tabListener = TabEventForwarder(listener)
    internal val sslErrors = MutableLiveValue<PendingRequest>()
    private val mediaState = TabViewPaddings()
    private val visibleState: ObservableValue<Boolean> = ObservableValue(false)

    init {
        webView.settings.apply {
            @Suppress("DEPRECATION")
            allowFileAccess = false
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            setGeolocationEnabled(false)
            setSupportMultipleWindows(false)
            useWideViewPort = true
            setSupportZoom(true)
        }
    }

    internal val jsHelper: BrowserWebController = BrowserWebController(
        webView,
        this,
        tabListener,
        listOf<WebResourceResolver>(
            DefaultResourceResolver(),
            AssetResolver(BrowserLoader(listOf("/" to WebResourceLoader(application)).map {
                BrowserLoader.Entry("asset.browser.local", it.first, it.second)
            })),
        ),
        visibleState,
        sslErrors,
    )

    internal var pendingUrl: String? = null
    private var findListener: FindSession? = null
    private var speakData: ((SpeakContent) -> Unit)? = null
    var onSpeakRequest: ((String, String, Int) -> Unit)? = null
    internal var pendingTv: DisplayInfo? = null
    private var resumed = false
    val contextMenu: ContextMenuHelper

    init {
        webView.addJavascriptInterface(JSBridge(), "JSBridge")

        val displayImage = prefs.get().value

        webView.settings.apply {
            blockNetworkImage = !displayImage
            loadsImagesAutomatically = displayImage
        }

        val displayImagePref = prefs.get()
        displayImagePref.observe(this, ImageSettingObserver(displayImagePref, displayImagePref, this))

        val changes = prefs.changes()
        changes.observe(this, PrefChangeObserver(changes, changes, this))

        visibleState.observeForever(VisibilityObserver(visibleState, visibleState, this))

        lifecycle.addObserverWrapper(BrowserLifecycleObserver(this))

        lifecycleHolder.sourceLifecycle.subscribe(Runner(this))

        contextMenu = ContextMenuHelper(tabListener, menuSource, webView)
        val touchHandler = TouchHandler(this)
        webView.setOnTouchListener(touchHandler)
        webView.setOnLongClickListener(touchHandler)
        lifecycle.addObserver(PendingSpeakFlusher(impl = this))
    }

    val focusHandler: FocusHandler = FocusHandler()

    class FocusHandler : Handler(Looper.getMainLooper()) {
        internal var callback: ((src: String?, url: String?, title: String?) -> Unit)? = null

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val cb = callback ?: return
            val ref = msg.data.getString("src")
            val url = msg.data.getString("url")
            val title = msg.data.getString("title")
            cb.invoke(ref, url, title)
            callback = null
        }
    }


    override val icon: Bitmap?
        get() = webView.favicon

    override val lifecycle: LifecycleRegistry
        get() = lifecycleHolder.owner.registry

    override val isSecure: Boolean
        get() = mediaState.playing

    override val isIncognito: Boolean
        get() = findListener != null

    override val isLoading: Boolean
        get() = speakData != null

    override val url: String?
        get() = webView.url

    // Returns a second registry that follows the owner's state, unless the owner is already destroyed.
    fun childLifecycle(): Lifecycle {
        val owner: SyncLifecycleOwner = lifecycleHolder.owner
        if (owner.childRegistry == null) {
            if (owner.registry.currentState == Lifecycle.State.DESTROYED) {
                return owner.registry
            }
            val registry = LifecycleRegistry(owner)
            owner.childRegistry = registry
            registry.currentState = owner.registry.currentState
        }
        return owner.childRegistry!!
    }

    override fun addJavascriptHandler(script: String, listener: FindListener) {
        if (findListener !== listener) {
            findListener?.close()
            findListener = listener
            webView.setFindListener(FindAdapter(listener))
        }
        webView.findAllAsync(script)
    }

    override fun clearHistory() {
        webView.clearCache(true)
    }

    override fun evaluateScript(script: String) {
        webView.evaluateJavascript(script, null)
    }

    override fun goBack() {
        clearFindListener()
        webView.goBack()
    }

    override fun goForward() {
        clearFindListener()
        webView.goForward()
    }

    override fun stopLoading() {
        webView.stopLoading()
    }

    override fun reload() {
        clearFindListener()
        webView.reload()
    }

    fun requestFocusHref(callback: (src: String?, url: String?, title: String?) -> Unit) {
        focusHandler.callback = callback
        val message = Message()
        message.target = this.focusHandler
        webView.requestFocusNodeHref(message)
    }

    override fun canGoBack(): Boolean = webView.canGoBack()
    override fun canGoForward(): Boolean = webView.isAttachedToWindow

    override fun pauseTimers() {
        lifecycleHolder.sourceLifecycle.update()
    }

    override fun hideFindDialog() {
        webView.clearSslPreferences()
    }

    override fun setSpeakData(processData: SpeakTextUpdater) {
        if (speakData != null) return
        speakData = processData
        webView.evaluateJavascript(scripts.initScript, EvalCallback(this))

        Assertions.postDelayed({ speakData = null }, 5_000L)
        webView.evaluateJavascript("T2S.getHtml()", null)
    }

    override fun setWebListener(msg: Browser.WebClientListener.Message) {
        val transport = msg.message.obj as WebView.WebViewTransport
        transport.setWebView(webView)
        msg.message.sendToTarget()
    }

    override fun pause() {
        webView.findNext(false)
    }

    override fun resume() {
        webView.findNext(true)
    }

    // Draws the page into a bitmap scaled down to at most 180dp wide.
    override fun getFavicon(): Bitmap {
        val size = dpToPixels(application, 180)
        val view: View = webView
        val config = Bitmap.Config.RGB_565
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        val target = size.toFloat()
        var scale = 1.0f
        if (!(target >= width) || !(target >= height)) {
            scale = (target / width).coerceIn(0.0f, 1.0f)
        }
        val displayMetrics = view.resources.displayMetrics
        val scaledWidth = (width * scale).toInt()
        val scaledHeight = (height * scale).toInt()
        val bitmap = Bitmap.createBitmap(
            displayMetrics,
            if (scaledWidth < 1) 1 else scaledWidth,
            if (scaledHeight >= 1) scaledHeight else 1,
            config
        ) ?: throw OutOfMemoryError()
        val resources = view.resources
        if (resources != null) {
            bitmap.density = resources.displayMetrics.densityDpi
        }
        val canvas = Canvas(bitmap)
        view.computeScroll()
        canvas.scale(scale, scale)
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return bitmap
    }

    override fun setTitle(url: CharSequence) {
        val history = webView

        clearFindListener()
        history.stopLoading()
        history.loadUrl(
            if (url.isHttpUrl() || url.startsWith("browser://"))
                url.toString() else "http://$url"
        )
    }

    override fun restoreState(inState: Bundle) {
        jsHelper.restoring = true
        val list = webView.restoreState(inState)

        if (list == null || list.size == 0) {
            jsHelper.restoring = false
        }
    }

    override fun saveState(): Bundle {
        if (isDestroyed()) throw IllegalStateException()
        val out = Bundle()
        webView.saveState(out)
        return out
    }

    // Deferred until the lifecycle resumes; see PendingSpeakFlusher.
    override fun setDownloadListener(tv: DisplayInfo) {
        if (lifecycle.isNotResumed) {
            pendingTv = tv
            return
        }
        webView.evaluateJavascript(
            "T2S.hastv(\"" + tv.nodeId + "\"," + tv.index + ",\"" + tv.text + "\"," + tv.offset + ");",
            null
        )
    }

    override fun clearFindListener() {
        val listener = findListener ?: return
        findListener = null
        listener.close()
        webView.setFindListener(null)
        webView.clearMatches()
    }

    override fun setSpeakListener(
        speakListener: BrowserHost,
        buttonTransitioner: SwipeRefreshTransitionHelper,
    ) {
        (webView.parent as ViewGroup?)?.removeView(webView)
        buttonTransitioner.attachView(webView)
        webView.post(ViewRunnable(2, this))
        speakListener.lifecycle.runOnNextEvent(
            ObserverOnce(this)
        )
    }

    private inner class TabEventForwarder(listener: Tab.BrowserListener) : Browser.WebClientListener {
        private val delegate: Browser.WebClientListener = listener

        override fun onPageStarted(url: String?, title: String?) =
            delegate.onPageStarted(url, title)

        override fun onPageFinished(url: String?, title: String?) {
            delegate.onPageFinished(url, title)
        }

        override fun onLoadResource(view: WebView?, url: String?) =
            delegate.onLoadResource(view, url)

        override fun onReceivedTitle(view: String) = delegate.onReceivedTitle(view)
        override fun onUrlChanged(view: WebView?, url: String?, isNavigation: Boolean) =
            delegate.onUrlChanged(view, url, isNavigation)

        override fun onReceivedError(
            code: Int,
            description: CharSequence?,
            failingUrl: String?,
            isMainFrame: Boolean,
        ) = delegate.onReceivedError(code, description, failingUrl, isMainFrame)

        override fun shouldOverrideUrl(request: PendingNavigation): Boolean =
            delegate.shouldOverrideUrl(request)

        override fun onPageIcon(view: WebView?, icon: Bitmap?) =
            delegate.onPageIcon(view, icon)

        override fun onDownloadRequested(downloadUrl: Uri, isDownloadable: Boolean?) {
            if (isDownloadable == true)
                mediaState.playing = true
            // Only https and internal pages count as secure, and not after an SSL error was bypassed.
            if (downloadUrl.scheme != "https" && downloadUrl.scheme != "browser" || SpeakWebView.sslErrorProceeded)
                mediaState.playing = false
            delegate.onDownloadRequested(downloadUrl, isDownloadable)
        }

        override fun onPageReady(nestedScrollWebView: WebView) {
            pendingUrl?.let { url ->
                pendingUrl = null
                Assertions.post(LoadUrlTask(1, this@BrowserViewImpl, url))
            }

            webView.evaluateJavascript(
                scripts.initScript,
                EvalCallback(this@BrowserViewImpl)
            )

            delegate.onPageReady(nestedScrollWebView)
        }

        override fun onProgress(newTab: Int) = delegate.onProgress(newTab)
        override fun onFileChooser(
            callback: ValueCallback<Array<Uri>>?,
            params: WebChromeClient.FileChooserParams?,
        ): Boolean = delegate.onFileChooser(callback, params)

        override fun onHistoryUpdate(nestedScrollWebView: WebView, url: String) {
            delegate.onHistoryUpdate(nestedScrollWebView, url)
        }

        override fun onMessage(msg: Browser.WebClientListener.Message): Boolean = delegate.onMessage(msg)
    }

    internal inner class JSBridge {

        @JavascriptInterface
        fun onNodeMissMarch() {
            return
        }

        @JavascriptInterface
        fun speak(text: String) {
            Assertions.postToMain(SpeakAction(this@BrowserViewImpl, text))
        }

        @JavascriptInterface
        fun sslErrorOnPageDisplay(url: String?) {
            Assertions.postToMain(LoadIfReadyAction(this@BrowserViewImpl, url))
        }

        @JavascriptInterface
        fun sslErrorProceed() {
            Assertions.postToMain(SslProceedAction(this@BrowserViewImpl))
        }

        @JavascriptInterface
        fun sslErrorBack() {
            Assertions.postToMain(GoBackOrHomeAction(this@BrowserViewImpl))
        }

        @JavascriptInterface
        fun internalEvent(event: String) {
            Assertions.postToMain(InternalEventAction(1, event, this@BrowserViewImpl))
        }

        @JavascriptInterface
        fun speak(text: String, selector: String, index: Int) {
            Assertions.postToMain(
                SpeakWithIndexAction(
                    text,
                    selector,
                    index,
                    this@BrowserViewImpl
                )
            )
        }

        @JavascriptInterface
        fun receiveHTML(html: String?) {
            if (html == null) return
            val body = Jsoup.parse(html).body() ?: return
            val text = PageHtmlReader.read(DomNode(body), false)
            Assertions.postToMain(SpeakContentAction(this@BrowserViewImpl, text))
        }
    }

    override suspend fun loadHomepage(): String? = withTimeout(2_500) {
        suspendCoroutine<String?> { cont ->
            webView.evaluateJavascript(
                scripts.urlScript,
                EvalResultCallback(cont)
            )
        }
    }

    companion object {
        // Resumes the WebView while the lifecycle is active or the view is visible, pauses it otherwise.
        @JvmStatic
        fun updateResumeState(impl: BrowserViewImpl) {
            if (!impl.isDestroyed()) {
                val shouldResume = impl.lifecycle.isActive || impl.visibleState.value
                if (impl.resumed != shouldResume) {
                    impl.resumed = shouldResume
                    val view: WebView = impl.webView
                    if (shouldResume) {
                        view.onResume()
                    } else {
                        view.onPause()
                    }
                }
            }
        }
    }

}
