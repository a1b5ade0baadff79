/*
 * Reads a URL's body as UTF-8 text on the IO dispatcher and returns a Result. The network work is
 * delegated to HttpStreamFetcher, which receives the StreamReader that turns the response stream
 * into a String.
 */
package app.core

import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UrlTextReader {
    /**
     * readLine strips each line terminator and appendLine adds a newline back. Any non-empty body
     * therefore ends with a newline, and CRLF endings come back as a single newline.
     */
    class StreamReader : suspend (InputStream, Int) -> String {
        override suspend fun invoke(stream: InputStream, code: Int): String =
            stream.bufferedReader(Charsets.UTF_8).use {
                buildString {
                    var line: String?
                    while (it.readLine().also { line = it } != null) {
                        appendLine(line)
                    }
                }
            }
    }

    suspend fun loadText(url: URL, connectTimeoutMs: Int, readTimeoutMs: Int): Result<String> {
        return fetchStream(
            url = url,
            connectTimeoutMs = connectTimeoutMs,
            readTimeoutMs = readTimeoutMs,
            streamReader = StreamReader()
        )
    }

    suspend fun fetchStream(
        url: URL,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        streamReader: StreamReader
    ): Result<String> =
        withContext(Dispatchers.IO) {
            HttpStreamFetcher(url, connectTimeoutMs, readTimeoutMs, streamReader).fetch()
        }
}
