package app.core

import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves every source call onto the IO dispatcher so callers on the main thread never block on
 * stream or file work.
 */
class PageFetcher(
    private val source: PageSource,
) : UriFetcher {
    override suspend fun fetchWithTitle(
        uri: Uri,
        title: String,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            source.fetchWithTitle(uri, title)
        }

    override suspend fun fetchTitle(uri: Uri): Result<String> =
        withContext(Dispatchers.IO) {
            source.fetchTitle(uri)
        }

    override suspend fun copyToFile(
        uri: Uri,
        file: File,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            source.copyToFile(uri, file)
        }
}
