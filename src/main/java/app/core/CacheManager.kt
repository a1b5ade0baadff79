/*
 * Process-wide state and housekeeping for named file caches kept under one folder. trim records a
 * cache name in entries and prunes its folder. trim uses cacheDir with !!, so it throws
 * NullPointerException when called before cacheDir is set.
 */
package app.core

import android.app.Application
import kotlinx.coroutines.Job
import java.io.File

/**
 * State of the cache manager that CacheFileProvider sets up: the provider's authority and the
 * "cache_manager" folder, whose sub-folders are the named caches.
 */
object CacheManager {
    var application: Application? = null
    var authority: String? = null
    var cacheDir: File? = null
    val cleanup = Cleanup()

    /**
     * The named caches in use, each with its folder; a folder of cacheDir with no entry here is
     * removed by the cleanup.
     */
    val entries = HashMap<String, File>()

    class Cleanup {
        var job: Job? = null
    }

    /**
     * Keeps the named cache: removes its files older than maxAge milliseconds, then the oldest
     * ones while all of them together take more than maxSize bytes.
     */
    fun trim(name: String, maxAge: Long, maxSize: Long) {
        val dir = cacheDir!!.resolve(name)
        synchronized(entries) {
            // Recorded under the map's lock, because entries is a plain HashMap shared with the
            // cleanup.
            entries[name] = dir
        }
        // Oldest first, so deletion starts at the old end. A folder that cannot be listed, or does
        // not exist, returns without deleting anything.
        val files = dir.listFiles()?.sortedBy { it.lastModified() } ?: return
        val oldest = System.currentTimeMillis() - maxAge
        // Each entry is walked, so a sub-folder counts as the total size of the files inside it.
        var size = files.sumOf { it.walk().sumOf { f -> f.length() } }
        for (file in files) {
            // Stops at the first file that is fresh enough while the total fits; newer files are
            // not checked. Example: sizes 5, 3 and 2, all fresh, with maxSize 6: the total is 10,
            // so the 5 is deleted, and then 5 fits and the loop stops.
            if (file.lastModified() >= oldest && size <= maxSize) break
            size -= file.walk().sumOf { it.length() }
            file.deleteRecursively()
        }
    }
}
