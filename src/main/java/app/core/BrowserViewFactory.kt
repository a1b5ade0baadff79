/*
 * Builds each tab's web view. The context is read at every create call, so a view made while the
 * live data holds a context uses that context. When the live data holds none, the view falls back
 * to the application.
 */
package app.core

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import eltatro.T2S.browser.model.Tab
import eltatro.T2S.browser.webview.BrowserViewImpl

/**
 * Makes tabs' web views with the page's current context and the injected scripts.
 */
class BrowserViewFactory(
    private val application: Application,
    private val context: MutableLiveData<Context>,
    private val scripts: FaviconFetcher,
) : TabView.TabFactory {
    override fun create(tab: Tab, navigator: LifecycleOwner, listener: Tab.BrowserListener): TabView =
        BrowserViewImpl(application, context.value ?: application, scripts, tab, navigator, listener)
}
