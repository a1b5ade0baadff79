/*
 * Does nothing while a certificate error is pending; for an http(s) url it clears impl's history
 * and sets the url as its title.
 */
package eltatro.T2S.browser.webview

import app.core.isHttpUrl

internal class LoadIfReadyAction(
    private val impl: BrowserViewImpl,
    private val url: String?,
) : Function0<Unit> {
    override fun invoke() {
        if (impl.sslErrors.value != null) return
        if (url != null && url.isHttpUrl()) {
            impl.clearHistory()
            impl.setTitle(url)
        } else {
            // Created but not thrown, so this branch has no effect.
            AssertionError(url == null)
        }
    }
}
