/*
 * Loads update info by fetching fresh JSON when the cache file is missing or the last sync is more
 * than seven days old, then saving it to cacheFile and parsing it with remoteFetcher. In every
 * other case, including a failed fetch while a cache file exists, the cached file is read and
 * parsed instead.
 */
package app.core

import java.util.concurrent.TimeUnit

class ExpiringCacheLoader(
    val lastSyncTime: SyncSettings,
    val localStore: LatestVersionFetcher,
    val cacheFile: CacheStorage,
    val remoteFetcher: JsonParser,
) : UpdateInfoLoader {
    val maxAgeMillis: Long = TimeUnit.DAYS.toMillis(7)

    override suspend fun loadData(): Result<UpdateInfo> {
        val now = System.currentTimeMillis()
        val syncTime = lastSyncTime.timestamp.value
        // The comparison is strict, so a sync exactly seven days (604,800,000 ms) ago is still
        // fresh and eight days is expired; a sync time ahead of the clock never expires.
        val isExpired = (now - syncTime) > maxAgeMillis

        val fileExists = cacheFile.file.exists()

        if (!fileExists || isExpired) {
            val result = localStore.fetchLatestVersion()
            if (result.isSuccess) {
                val json = result.getOrThrow()
                val saveResult = cacheFile.write(json)
                if (saveResult.isSuccess) {
                    // The sync time moves only when the write succeeded, so a failed write keeps
                    // the cache stale and the next call fetches again, while this call still
                    // returns the fresh JSON.
                    lastSyncTime.timestamp.put(now)
                }
                return remoteFetcher.parseJson(json)
            } else {
                // Without a cached copy the download error is returned; otherwise the cache is used.
                val error = result.exceptionOrNull()
                if (error != null && !fileExists) {
                    return Result.failure(error)
                }
            }
        }

        val cacheResult = cacheFile.read()
        return when (cacheResult.isSuccess) {
            false -> Result.failure(cacheResult.exceptionOrNull() ?: throw AssertionError())
            else -> remoteFetcher.parseJson(cacheResult.getOrThrow())
        }
    }
}
