/*
 * Declares what the browser's tabs call on their host, plus two small types that pass through it.
 * A PopupMenuSpec carries the long-pressed link or image to showMenu. LifecycleHolder is a bare
 * LifecycleOwner whose owner moves it through its states.
 */
package app.core

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import eltatro.T2S.browser.BrowserControllerModel
import kotlinx.coroutines.CoroutineScope

/**
 * Host surface the browser's tabs call into for history, menus, new tabs and launching intents.
 */
interface BrowserHost {
    val browserModel: BrowserControllerModel
    fun launchIntent(intent: Intent)
    fun openInNewTab(title: String, url: String)
    fun close()
    fun addHistoryEntry(title: String, url: String)
    val currentTab: CoroutineScope
    fun showMenu(menu: PopupMenuSpec)
    val tabNavigator: LifecycleHolder
}

/**
 * A long-press on a page: the link or image under the finger.
 */
class PopupMenuSpec(val type: Int, val url: String?, val title: String?)

/**
 * The lifecycle that the browser's tabs follow: created with the browser's model, destroyed with it.
 */
class LifecycleHolder : LifecycleOwner {
    /**
     * The registry starts INITIALIZED; observers get callbacks only once the owner calls
     * handleLifecycleEvent or sets currentState on it.
     */
    val registry = androidx.lifecycle.LifecycleRegistry(this)
    override val lifecycle: androidx.lifecycle.Lifecycle get() = registry
}
