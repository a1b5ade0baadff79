/*
 * Decodes the JSON value that evaluateJavascript passes back and resumes the suspended favicon
 * lookup with it, but only if it is an http(s) url.
 */
package eltatro.T2S.browser.webview

import android.webkit.ValueCallback
import app.core.isHttpUrl
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONTokener

/**
 * Hands the script's result (a JSON value) on when it is an http(s) url, else null.
 */
internal class EvalResultCallback(
    private val continuation: Continuation<String?>,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val text = value?.let { runCatching { JSONTokener(it).nextValue() as? String }.getOrNull() }
        val url = text?.takeIf { it.isHttpUrl() }
        continuation.resume(url)
    }
}
