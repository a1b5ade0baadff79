/*
 * Puts the operations a browser tab calls behind one interface, so callers drive navigation,
 * scripting and speech without the concrete web view type, and the view is itself a
 * LifecycleOwner. A TabFactory builds each view for a Tab, given a navigator lifecycle and the
 * tab's BrowserListener. WebClientListener carries page events back the other way. State leaves
 * through saveState as a Bundle and comes back through restoreState. Page text for speech comes
 * from extractText, the spoken position is marked through highlight, and speakReference is the
 * hook called with the selection to speak.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import eltatro.T2S.browser.model.Tab
import eltatro.T2S.browser.webview.PageContent
import eltatro.T2S.browser.webview.TvRequest

/**
 * Operations a browser tab needs from its web view: navigation, state save and restore,
 * scripting, the page's text and the selection of the text being spoken.
 */
interface TabView : LifecycleOwner {
    val view: View
    val url: String?
    val icon: Bitmap?

    /**
     * A small picture of the page as it is shown.
     */
    val thumbnail: Bitmap

    /**
     * Whether the page's certificate was accepted without an error being bypassed.
     */
    val isSecure: Boolean

    /**
     * Whether the page's text is being read.
     */
    val isLoading: Boolean

    /**
     * Speaks the page from the selection: its text, its element's id and the offset there.
     */
    var speakReference: ((String, String, Int) -> Unit)?

    fun loadUrl(url: CharSequence)
    fun reload()
    fun stopLoading()
    fun goBack()
    fun goForward()
    fun canGoBack(): Boolean
    fun canGoForward(): Boolean
    fun clearCache()
    /**
     * Runs the script in the page; nothing comes back to the caller.
     */
    fun evaluateScript(script: String)
    fun saveState(): Bundle
    fun restoreState(inState: Bundle)
    /**
     * The text arrives through the callback, not as a return value, so the caller's next steps
     * belong inside that callback.
     */
    fun extractText(callback: (PageContent) -> Unit)
    fun highlight(request: TvRequest)
    fun release()

    /**
     * The url of the page's icon, or null when the page gives none in time.
     */
    suspend fun loadFaviconUrl(): String?

    /**
     * Events a tab reports to its owner while pages load, navigate, fail or request files.
     */
    interface WebClientListener {
        /**
         * Returning true claims the chooser request.
         */
        fun onFileChooser(callback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams): Boolean
        fun onNewWindow(url: String)
        fun onHistoryUpdate(wv: WebView, url: String)
        fun onProgress(progress: Int)
        fun onUrlChanged(wv: WebView, url: String, isNavigation: Boolean)
        fun onLongPress(request: PopupMenuSpec): Boolean
        fun onReceivedTitle(title: String)
        fun onPageIcon(wv: WebView, ico: Bitmap)
        fun onReceivedError(errorCode: Int, description: CharSequence, failingUrl: String?, mainFrame: Boolean)
    }

    /**
     * Builds a tab's web view, which lives while navigator does.
     */
    fun interface TabFactory {
        fun create(tab: Tab, navigator: LifecycleOwner, listener: Tab.BrowserListener): TabView
    }
}
