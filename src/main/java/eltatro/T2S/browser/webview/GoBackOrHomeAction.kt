/*
 * Posted by JSBridge.sslErrorBack; sslErrors is cancelled but not cleared, so isSecure stays
 * false.
 */
package eltatro.T2S.browser.webview

/**
 * The error page's "back to safety": the certificate is refused and the previous page, or home,
 * is shown.
 */
internal class GoBackOrHomeAction(
    private val impl: BrowserViewImpl,
) : Function0<Unit> {
    override fun invoke() {
        impl.sslErrors.value?.handler?.cancel()
        // With no history the home page is loaded instead.
        if (impl.canGoBack()) impl.goBack() else impl.loadUrl("browser://home")
    }
}
