/*
 * Adapts a PageSource to UriFetcher. Write, read and copy each run on the IO dispatcher, and
 * runCatching turns any exception thrown there into a failed Result rather than letting it reach
 * the caller.
 */
package app.core

import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageFetcher(
    private val source: PageSource,
) : UriFetcher {
    override suspend fun writeText(
        uri: Uri,
        text: String,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching { PageSource.valueOf(source.write(uri, text)); Unit }
        }

    override suspend fun readText(uri: Uri): Result<String> =
        withContext(Dispatchers.IO) {
            runCatching { PageSource.valueOf(source.read(uri)) as String }
        }

    override suspend fun copy(
        uri: Uri,
        file: File,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching { PageSource.valueOf(source.copyTo(uri, file)); Unit }
        }
}
