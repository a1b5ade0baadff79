/*
 * Trims caches by limits declared in the manifest metadata, then deletes every file in the cache
 * directory whose name CacheManager.entries lacks. The "temporary" cache is trimmed first with
 * zero age and size. Each key starting with "cache_manager:" names a cache. Its value's age and
 * size limits are converted to milliseconds and bytes before trimming. Any malformed key or value
 * throws IllegalArgumentException and stops the cleanup.
 */
package eltatro.android.incubation.content.cachemanager

import android.app.Application
import android.content.pm.PackageManager
import app.core.CacheManager

internal class ExpiryCleaner(private val application: Application) {
  suspend fun clean() {
    CacheManager.trim("temporary", maxAge = 0, maxSize = 0)

    val appInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)

    for (key in appInfo.metaData?.keySet().orEmpty()) {
      if (key.startsWith("cache_manager:")) {
        // 14 is the length of the "cache_manager:" prefix.
        val cacheName = key.substring(14)
        if (cacheName.isBlank())
          throw IllegalArgumentException()

        // Value format: <age><m|h|d|w>,<size><k|m|g>
        val v = requireNotNull(appInfo.metaData.getString(key))

        val k = v.indexOf(',')
        if (k <= 0)
          throw IllegalArgumentException()

        // Example "2d,50m": k = 2, so the age is 2 with unit 'd', and the size is 50 with unit
        // 'm'. The limits become 2·86400·1000 = 172800000 ms and 50·1048576 = 52428800 bytes.
        var maxAge = v.substring(0, k - 1).toLong()
        var maxSize = v.substring(k + 1, v.length - 1).toLong()

        when (v[k - 1].lowercaseChar()) {
          'm' -> {
            maxAge *= 60
          }
          'h' -> {
            maxAge *= 60 * 60
          }
          'd' -> {
            maxAge *= 60 * 60 * 24
          }
          'w' -> {
            maxAge *= 60 * 60 * 24 * 7
          }
          else -> {
            throw IllegalArgumentException()
          }
        }

        maxAge *= 1000L

        when (v.last().lowercaseChar()) {
          'k' -> {
            maxSize *= 1024
          }
          'm' -> {
            maxSize *= 1024 * 1024
          }
          'g' -> {
            maxSize *= 1024 * 1024 * 1024
          }
          else -> {
            throw IllegalArgumentException()
          }
        }

        CacheManager.trim(cacheName, maxAge, maxSize)
      }
    }

    // The entries lock is held while directory names are checked against entries and unlisted
    // children are deleted.
    synchronized(CacheManager.entries) {
      val children = CacheManager.cacheDir!!.listFiles()
      if (children != null) for (child in children) {
        if (child.name !in CacheManager.entries)
          child.deleteRecursively()
      }
    }
  }
}
