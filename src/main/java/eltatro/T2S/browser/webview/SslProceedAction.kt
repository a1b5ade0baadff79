package eltatro.T2S.browser.webview

/**
 * The error page's "proceed": the certificate is accepted and the page loads. A call without the
 * pending error's token (which only its error page holds) is ignored.
 */
internal class SslProceedAction(
    private val impl: BrowserViewImpl,
    private val token: String?,
) : Function0<Unit> {
    override fun invoke() {
        val request = impl.sslErrors.value ?: return
        if (request.token != token) return
        impl.sslErrors.value = null
        request.handler.proceed()
        BrowserViewImpl.sslErrorProceeded = true
        if (impl.canGoBack()) {
            impl.pendingUrl = request.url
            impl.goBack()
        } else {
            impl.loadUrl(request.url)
        }
    }
}
