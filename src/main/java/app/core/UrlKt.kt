package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import java.net.URL
import javax.net.ssl.HttpsURLConnection

// Tries HTTPS first; falls back to plain HTTP if the probe fails or does not finish in time.
suspend fun CharSequence.resolveUrl(maxWaitMs: Int) =
    if (startsWith("browser://")) this.toString()
    else {
        if (isHttpUrl()) this.toString()
        else {
            // The probe yields the https form only if connecting succeeds; any exception gives
            // null.
            val urlDeferred = GlobalScope.async(Dispatchers.IO) {
                try {
                    var url: URL? = URL("https://${this@resolveUrl}")
                    url!!.openConnection()
                } catch (_: Exception) {
                    null
                }?.let {
                    // A connection that is not HTTPS counts as a failed probe.
                    if (it !is HttpsURLConnection) null
                    else try {
                        it.requestMethod = "GET"
                        // The connect and read timeouts reuse maxWaitMs, the same limit as the
                        // outer await.
                        it.connectTimeout = maxWaitMs
                        it.readTimeout = maxWaitMs
                        it.connect()
                        "https://${this@resolveUrl}"
                    } catch (_: Exception) {
                        null
                    } finally {
                        it.disconnect()
                    }
                }
            }

            withTimeoutOrNull(maxWaitMs.toLong()) {
                urlDeferred.await()
            } ?: "http://${this@resolveUrl}"
        }
    }

fun CharSequence.isSameUrl(url: CharSequence, ignoreProtocol: Boolean): Boolean {
    // A trailing slash is ignored on both sides, and with ignoreProtocol the http(s) scheme too.
    val start = if (!ignoreProtocol) 0 else if (startsWith("http://", true)) 7 else if (startsWith("https://", true)) 8 else 0
    val end = if (endsWith("/")) length - 1 else length
    val urlStart = if (!ignoreProtocol) 0 else if (url.startsWith("http://", true)) 7 else if (url.startsWith("https://", true)) 8 else 0
    val urlEnd = if (url.endsWith("/")) url.length - 1 else url.length
    return end - start == urlEnd - urlStart && regionMatches(start, url, urlStart, end - start)
}

/**
 * The scheme check ignores case.
 */
fun CharSequence.isHttpUrl() = startsWith("http://", true) || startsWith("https://", true)
