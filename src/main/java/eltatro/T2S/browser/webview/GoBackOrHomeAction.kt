package eltatro.T2S.browser.webview

internal class GoBackOrHomeAction(
    private val impl: BrowserViewImpl,
) : Function0<Unit> {
    override fun invoke() {
        impl.sslErrors.value?.msg?.cancel()
        if (impl.canGoBack()) impl.goBack() else impl.setTitle("browser://home")
    }
}
