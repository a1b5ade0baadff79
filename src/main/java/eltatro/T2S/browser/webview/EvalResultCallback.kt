package eltatro.T2S.browser.webview

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.core.isHttpUrl

internal class EvalResultCallback(
    private val continuation: Continuation<String?>,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val url = value?.takeIf { it.isHttpUrl() }
        if (url != null) continuation.resume(url) else continuation.resume(null)
    }
}
