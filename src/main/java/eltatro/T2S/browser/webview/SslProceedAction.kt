package eltatro.T2S.browser.webview

import app.core.SpeakWebView

internal class SslProceedAction(
    private val impl: BrowserViewImpl,
) : Function0<Unit> {
    override fun invoke() {
        val request = impl.sslErrors.value ?: return
        impl.sslErrors.emit(null)
        request.msg.proceed()
        request.error.url
        SpeakWebView.sslErrorProceeded = true
        if (impl.canGoBack()) {
            impl.pendingUrl = request.url
            impl.goBack()
        } else {
            impl.setTitle(request.url)
        }
    }
}
