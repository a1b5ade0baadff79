/*
 * Keeps a shared map of named cache entries and hands each new entry to prepareCacheEntry on the
 * io dispatcher. Each entry later resolves files inside its own directory, but only after the job
 * held in jobs completes. So getFile waits for that job before creating the directory.
 */
package app.core

import android.app.Application
import kotlinx.coroutines.Job
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

object DiskCache {
    var application: Application? = null
    var cacheDir: File? = null
    var cacheRoot: String? = null
    val jobs = ValueBox<Job>()
    val map = HashMap<String, CacheEntry>()
    var counter = AtomicInteger()

    suspend fun createEntry(
        name: String,
        timeoutMillis: Long,
        sizeLimit: Long
    ){
        val entry = CacheEntry(
            application = application,
            name = name,
            timeoutMillis = timeoutMillis,
            sizeLimit = sizeLimit,
            jobs = jobs,
        )

        synchronized(
            map
        ){
            // The duplicate check and the insert happen under the same lock, so two calls with one
            // name cannot both register. The rejected entry is simply dropped.
            if (name in map) {
                throw IllegalArgumentException()
            }

            map[name] = entry
        }

        runCoroutineBlocking(DispatcherPool.io) {
            prepareCacheEntry(entry)
        }
    }

    class CacheEntry(
        val application: Application?,
        name: String,
        val timeoutMillis: Long,
        val sizeLimit: Long,
        val jobs: ValueBox<Job>
    ) {
        /**
         * This uses whatever cacheDir holds when the entry is constructed.
         */
        val directory = resolveName(
            dir = cacheDir,
            name = name
        )

        suspend fun getFile(
            fileName: String
        ): File {
            return runCoroutineBlocking(DispatcherPool.io) {
                // Wait for the shared job before touching the directory
                jobs.value.join()
                directory.mkdirs()
                resolveName(
                    dir = directory,
                    name = fileName
                )
            }
        }
    }
}
