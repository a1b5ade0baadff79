/*
 * Fetches a web page's article text and maps fetch failures to user-facing messages. fetchHtml
 * runs the Jsoup request on the IO dispatcher and returns any failure as a Result, throwing
 * EmptyContentException when no article is found. errorMessage turns such a throwable into text,
 * checking the more specific exception types first.
 */
package app.core

import android.content.ContextWrapper
import android.net.ConnectivityManager
import eltatro.T2S.R
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

object WebErrorMessages {
    suspend fun fetchHtml(url: String, timeoutMs: Int): Result<String> = withContext(Dispatchers.IO) {
        try {
            val normalizedUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
                url
            } else {
                "http://$url"
            }
            val urlGroup = Jsoup.connect(normalizedUrl)
            val userAgent = defaultUserAgent()
            urlGroup.userAgent(userAgent)
            urlGroup.timeout(timeoutMs)
            // A null extraction becomes EmptyContentException so errorMessage can show the
            // empty-page message.
            val article = extractArticle(urlGroup.get()) ?: throw EmptyContentException()
            Result.success(articleText(article))
        } catch (e: CancellationException) {
            throw e // Propagate cancellation
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun errorMessage(
        addon: ContextWrapper,
        throwable: Throwable,
    ): String {
        if (throwable is EmptyContentException) {
            return addon.getString(R.string.web_extractor_err_empty)
        }
        // SocketTimeoutException is an IOException, so it has to be checked before the general
        // IOException branch below.
        if (throwable is SocketTimeoutException) {
            return addon.getString(R.string.web_extractor_err_timed_out)
        }
        if (throwable is IOException) {
            val message = throwable.message
            if (throwable is MalformedURLException) {
                val localizedMessage = throwable.localizedMessage
                if (localizedMessage != null) {
                    return localizedMessage
                }
                return addon.getString(R.string.web_extractor_err_webpage_not_available)
            }
            if (throwable is UnknownHostException) {
                if (message != null) {
                    if (message.startsWith("http")) {
                        return "Invalid host: $message"
                    }
                    return message
                }
                return addon.getString(R.string.web_extractor_err_webpage_not_available)
            }
            // For the remaining IOExceptions, a missing or unavailable active network takes
            // priority over the message text.
            val activeNetworkInfo = (addon.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
                return addon.getString(R.string.web_extractor_err_no_internet_connection)
            }
            if (message == null) {
                return addon.getString(R.string.web_extractor_err_webpage_not_available)
            }
            if (message.matches(Regex("failed to connect to (.*)after(.*)")) ||
                message.contains("time out") ||
                message.contains("timed out")
            ) {
                return addon.getString(R.string.web_extractor_err_timed_out)
            }
            return message
        }
        // Any other non-IOException falls back to the generic unavailable message.
        return addon.getString(R.string.web_extractor_err_webpage_not_available)
    }
}
