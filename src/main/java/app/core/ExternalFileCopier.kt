/*
 * Copies the file behind a URI into a temporary cache entry and names it by the MD5 hex digest of
 * its content, plus an extension taken from the MIME type. It then swaps the file into the
 * external-file cache and returns a FileProvider URI for it. Identical content therefore gets the
 * same cached name.
 */
package app.core

import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExternalFileCopier(private val fileAccess: UriFetcher) {

    private val storage: DiskCache.CacheEntry

    init {
        synchronized(DiskCache.entries) {
            storage = DiskCache.entries["external_file"] as DiskCache.CacheEntry
        }
    }

    suspend fun copyToCache(uri: Uri, mime: String): Uri? {
        // The shared counter keeps temporary names distinct between calls.
        val tmpName = "_tmp_${DiskCache.counter.incrementAndGet()}"
        val tmpStorage = synchronized(DiskCache.entries) {
            DiskCache.entries["temporary"] as DiskCache.CacheEntry
        }
        val tmpPath = tmpStorage.createEntry(tmpName)

        // 拷贝到临时文件
        if (fileAccess.exportToFile(uri, tmpPath).isFailure) {
            tmpPath.delete() // 拷贝失败，删除临时文件
            return null
        }

        // 读取文件 hash
        val hash = withContext(Dispatchers.IO) {
            tmpPath.digest("md5")
        }.joinToString("") { String.format("%02X", it) }

        // 索引文件
        val indexFile = storage.createEntry(
            hash + when (mime) {
                "application/pdf" -> ".pdf"
                "application/epub+zip" -> ".epub"
                else -> {
                    // Only PDF and EPUB get a cache name; any other type throws here.
                    throw UnsupportedOperationException(mime)
                }
            }
        )
        withContext(Dispatchers.IO) {
            FileSwapAction(indexFile, tmpPath).run()
        }

        // 索引文件必须位于缓存目录内
        indexFile.relativeToOrNull(storage.directory) ?: throw IllegalArgumentException()

        // The authority is the package name plus ".cache_manager", so it has to match the declared
        // provider.
        return FileProvider.getUriForFile(
            storage.context, "${storage.context.packageName}.cache_manager", indexFile
        )
    }
}
