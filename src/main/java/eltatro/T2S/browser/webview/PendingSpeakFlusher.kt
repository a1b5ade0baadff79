/*
 * On resume it takes any highlight request stored in impl.pendingTv, passes it to
 * impl.setDownloadListener and clears the field; the other callbacks do nothing.
 */
package eltatro.T2S.browser.webview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class PendingSpeakFlusher(private val impl: BrowserViewImpl) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {
        // The view's own resume observer reads the same field, so whichever runs first takes the
        // request.
        val pending = impl.pendingTv
        if (pending != null) {
            impl.setDownloadListener(pending)
            impl.pendingTv = null
        }
    }
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
