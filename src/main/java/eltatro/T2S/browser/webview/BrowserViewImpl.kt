/*
 * Wraps one Android WebView per tab behind TabView, configures it for the injected scripts, and
 * routes page events through a BrowserWebController whose listener is wrapped here. Page
 * JavaScript calls back into Kotlin through JSBridge, whose work is posted to the main thread.
 * Text extraction is a round trip: extractText stores a callback and asks the page for its html,
 * and receiveHTML parses it and hands the result to that callback. Highlight requests made while
 * the tab is not resumed wait in pendingTv until onResume. The SSL state is kept in sslErrors and
 * the shared sslErrorProceeded flag.
 */
package eltatro.T2S.browser.webview

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.core.BrowserHomeHandler
import app.core.BrowserWebController
import app.core.FaviconFetcher
import app.core.MainHandler
import app.core.TabView
import app.core.isHttpUrl
import eltatro.T2S.R
import eltatro.T2S.browser.model.Tab
import eltatro.android.lifecycle.SyncLifecycleOwner
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.jsoup.Jsoup

/**
 * A tab's web view: it loads the tab's pages, runs the injected scripts, reads the page's text
 * for the player and selects the text being spoken. It lives while its tab and the browser do.
 */
@SuppressLint("SetJavaScriptEnabled")
class BrowserViewImpl(
    private val application: Application,
    context: Context,
    private val scripts: FaviconFetcher,
    tabOwner: LifecycleOwner,
    browserOwner: LifecycleOwner,
    listener: Tab.BrowserListener,
) : TabView {
    internal val webView = WebView(context)

    init {
        webView.id = R.id.web_view
    }

    /**
     * Supplies the lifecycle that this view exposes and observes; it is attached in the init block
     * below, after the JavaScript bridge is registered.
     */
    private val owner = SyncLifecycleOwner(null, tabOwner)

    /**
     * The SSL error currently waiting for a decision, or null if there is none; isSecure reads it,
     * and SslProceedAction clears it before it proceeds.
     */
    internal val sslErrors = MutableLiveData<BrowserWebController.SslErrorInfo?>()

    init {
        webView.settings.apply {
            @Suppress("DEPRECATION")
            allowFileAccess = false
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            // JavaScript is required because T2S.getHtml, T2S.hastv, the init and favicon scripts
            // and every JSBridge callback run inside the page.
            javaScriptEnabled = true
            setGeolocationEnabled(false)
            setSupportMultipleWindows(true)
            useWideViewPort = true
            setSupportZoom(true)
        }
    }

    /**
     * The listener is wrapped so that each history update passes through onHistoryUpdate here
     * before it reaches the tab's listener.
     */
    internal val jsHelper: BrowserWebController = BrowserWebController(
        webView,
        WebClientListenerImpl(listener),
        listOf(BrowserHomeHandler(application)),
        sslErrors,
    )

    /**
     * Set by SslProceedAction before it goes back; the next history update consumes it and loads
     * it.
     */
    internal var pendingUrl: String? = null
    /**
     * Callback of the one text extraction in flight; while it is non-null, isLoading is true and
     * further extractText calls are ignored.
     */
    private var speakData: ((PageContent) -> Unit)? = null
    /**
     * Only the latest highlight requested while not resumed is kept; a newer request replaces an
     * older one.
     */
    internal var pendingTv: TvRequest? = null
    override var speakReference: ((String, String, Int) -> Unit)? = null
    /**
     * Mirrors whether webView.onResume or onPause was called last, so updateResumeState calls them
     * only when the state changes.
     */
    private var resumed = false

    init {
        webView.addJavascriptInterface(JSBridge(), "JSBridge")
        owner.attach()
        // The view follows the tab: resumed while the tab is, and released when the browser ends.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                updateResumeState(this@BrowserViewImpl, true)
                val pending = pendingTv
                if (pending != null) {
                    // Cleared before the replay, so that highlight, now seeing a resumed state,
                    // runs the script instead of storing the request again.
                    pendingTv = null
                    highlight(pending)
                }
            }

            override fun onPause(owner: LifecycleOwner) = updateResumeState(this@BrowserViewImpl, false)
        })
        browserOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = release()
        })
    }

    override val view: View get() = webView

    override val icon: Bitmap? get() = webView.favicon

    override val lifecycle: Lifecycle get() = owner.lifecycle

    override val isSecure: Boolean get() = sslErrors.value == null && !sslErrorProceeded

    override val isLoading: Boolean get() = speakData != null

    override val url: String? get() = webView.url

    override fun evaluateScript(script: String) {
        webView.evaluateJavascript(script, null)
    }

    override fun goBack() = webView.goBack()

    override fun goForward() = webView.goForward()

    override fun stopLoading() = webView.stopLoading()

    override fun reload() = webView.reload()

    override fun canGoBack(): Boolean = webView.canGoBack()

    override fun canGoForward(): Boolean = webView.canGoForward()

    override fun clearCache() = webView.clearCache(true)

    /**
     * The page's html comes back through JSBridge.receiveHTML; a page that does not answer within
     * 5 s is given up, so a later request can try again.
     */
    override fun extractText(callback: (PageContent) -> Unit) {
        // A second call while one is pending is dropped, and its callback is never invoked.
        if (speakData != null) return
        speakData = callback
        webView.evaluateJavascript(scripts.initScript, null)
        // The identity check stops an old timer from cancelling a newer request. For example, if
        // the html arrives at 2 s and a new extraction starts at 3 s, the first timer fires at 5 s
        // and leaves the new callback alone.
        MainHandler.postDelayed({ if (speakData === callback) speakData = null }, 5_000L)
        webView.evaluateJavascript("T2S.getHtml()", null)
    }

    // Draws the page into a bitmap scaled down to at most 180dp wide.
    override val thumbnail: Bitmap
        get() {
            val size = 180 * webView.resources.displayMetrics.density
            val view: View = webView
            val width = view.width.toFloat()
            val height = view.height.toFloat()
            var scale = 1.0f
            // Scales only when a side exceeds size, and then only by width. At density 3 (size
            // 540), a 1080x1920 view gives 0.5 and a 540x960 bitmap. A 400x2000 view gives 1.35,
            // coerced to 1, so it is drawn at full size.
            if (!(size >= width) || !(size >= height)) {
                scale = (size / width).coerceIn(0.0f, 1.0f)
            }
            val scaledWidth = (width * scale).toInt()
            val scaledHeight = (height * scale).toInt()
            // Each side is at least 1 pixel, since createBitmap rejects zero and a view that has
            // not been laid out has width 0. RGB_565 holds no alpha.
            val bitmap = Bitmap.createBitmap(
                view.resources.displayMetrics,
                if (scaledWidth < 1) 1 else scaledWidth,
                if (scaledHeight >= 1) scaledHeight else 1,
                Bitmap.Config.RGB_565
            )
            bitmap.density = view.resources.displayMetrics.densityDpi
            val canvas = Canvas(bitmap)
            view.computeScroll()
            canvas.scale(scale, scale)
            // Shifting by the scroll offset draws the part of the page on screen rather than its
            // top.
            canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
            view.draw(canvas)
            return bitmap
        }

    /**
     * Addresses without a scheme are loaded over http.
     */
    override fun loadUrl(url: CharSequence) {
        webView.stopLoading()
        webView.loadUrl(
            if (url.isHttpUrl() || url.startsWith("browser://"))
                url.toString() else "http://$url"
        )
    }

    override fun restoreState(inState: Bundle) {
        // The flag is raised before the restore and lowered here only if no history came back;
        // otherwise it stays set.
        jsHelper.restoring = true
        val list = webView.restoreState(inState)
        if (list == null || list.size == 0) {
            jsHelper.restoring = false
        }
    }

    override fun saveState(): Bundle {
        val out = Bundle()
        webView.saveState(out)
        return out
    }

    // Deferred until the view resumes.
    override fun highlight(request: TvRequest) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingTv = request
            return
        }
        // The text is escaped to sit inside a double-quoted JavaScript string; nodeId, index and
        // offset are concatenated as they are.
        webView.evaluateJavascript(
            "T2S.hastv(\"" + request.nodeId + "\"," + request.index + ",\"" + escape(request.text) + "\"," + request.offset + ");",
            null
        )
    }

    override fun release() {
        // Makes release run once, whether it is called directly or by the browser's onDestroy.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        owner.destroy()
        webView.destroy()
    }

    private inner class WebClientListenerImpl(private val delegate: Tab.BrowserListener) : TabView.WebClientListener by delegate {
        override fun onHistoryUpdate(wv: WebView, url: String) {
            pendingUrl?.let { pending ->
                pendingUrl = null
                // Posted so the load starts after this history callback returns.
                MainHandler.post { loadUrl(pending) }
            }
            // The init script is run again after every history update, so each new page has it.
            webView.evaluateJavascript(scripts.initScript, null)
            delegate.onHistoryUpdate(wv, url)
        }
    }

    internal inner class JSBridge {
        @JavascriptInterface
        fun onNodeMissMarch() {
            return
        }

        @JavascriptInterface
        fun speak(text: String, selector: String, index: Int) {
            // JavascriptInterface methods run on a WebView background thread, so the callback is
            // posted to the main thread.
            MainHandler.post { speakReference?.invoke(text, selector, index) }
        }

        @JavascriptInterface
        fun sslErrorProceed(token: String?) {
            MainHandler.post(SslProceedAction(this@BrowserViewImpl, token)::invoke)
        }

        @JavascriptInterface
        fun sslErrorBack() {
            MainHandler.post(GoBackOrHomeAction(this@BrowserViewImpl)::invoke)
        }

        @JavascriptInterface
        fun receiveHTML(html: String?) {
            // A null html or a missing body leaves speakData set until the 5 s timeout clears it.
            if (html == null) return
            val body = Jsoup.parse(html).body() ?: return
            val text = PageHtmlReader.read(body)
            MainHandler.post {
                val callback = speakData
                // Cleared before the callback runs, so that the callback can start a new
                // extraction.
                speakData = null
                callback?.invoke(text)
            }
        }
    }

    /**
     * The page's answer to urlScript resumes the coroutine through EvalResultCallback; with no
     * answer within 2.5 s the result is null.
     */
    override suspend fun loadFaviconUrl(): String? = withTimeoutOrNull(2_500) {
        suspendCoroutine<String?> { cont ->
            webView.evaluateJavascript(scripts.urlScript, EvalResultCallback(cont))
        }
    }

    companion object {
        /**
         * Set once an error page's "proceed" was taken; pages are not shown as secure after it.
         */
        @JvmField
        var sslErrorProceeded = false

        /**
         * Backslashes are escaped first so the ones added for quotes and newlines are not doubled;
         * for example, a"b becomes a\"b.
         */
        private fun escape(text: String) = text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")

        // Resumes the WebView while its tab is resumed, pauses it otherwise.
        @JvmStatic
        fun updateResumeState(impl: BrowserViewImpl, shouldResume: Boolean) {
            if (impl.resumed != shouldResume) {
                impl.resumed = shouldResume
                if (shouldResume) impl.webView.onResume() else impl.webView.onPause()
            }
        }
    }
}
