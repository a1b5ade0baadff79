/*
 * Makes one HTTP GET and passes the response body stream and its declared length to block,
 * returning block's value or any error as a Result.
 */
package app.core

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

class HttpStreamFetcher<T>(
    private val url: URL,
    private val connectTimeout: Int,
    private val readTimeout: Int,
    private val block: suspend (InputStream, Int) -> T
) {

    suspend fun fetch(): Result<T> {
        return try {
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.apply {
                    requestMethod = "GET"
                    connectTimeout = this@HttpStreamFetcher.connectTimeout
                    readTimeout = this@HttpStreamFetcher.readTimeout
                    connect()
                }
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // contentLength is -1 when the server declares no length, so block must handle
                    // that.
                    val length = connection.contentLength
                    connection.inputStream.use { Result.success(block(it, length)) }
                } else
                    throw IOException("Connection response code: ${connection.responseCode}")
            } finally {
                // Runs whether block succeeds or throws, so the connection is always released.
                connection.disconnect()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

}
