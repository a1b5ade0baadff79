/*
 * On attach, the provider finds the Application behind its context and gives CacheManager the
 * application, authority and cache directory. It then launches expiry cleanup on the IO
 * dispatcher, so those fields are set before cleanup reads them.
 */
package eltatro.android.incubation.content.cachemanager

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.content.FileProvider
import app.core.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * File provider for the cache manager: refreshes a file's modification time when it is opened
 * and starts the cleanup of expired cache entries.
 */
internal class CacheFileProvider : FileProvider() {
  override fun attachInfo(context: Context, info: ProviderInfo) {
    super.attachInfo(context, info)

    val app = when (context) {
      is Application -> context
      else -> {
        // Unwraps ContextWrapper base contexts until it reaches an Application. Any other context
        // type ends the search with an error.
        var ctx = context.applicationContext
        while (ctx !is Application) {
          ctx = when (ctx) {
            is ContextWrapper -> ctx.baseContext
            else -> error("Could not find an Application in the given context: $context")
          }
        }
        ctx
      }
    }

    val authority = info.authority
    // Android separates multiple provider authorities with ';'. Only a single authority is
    // accepted here, because CacheManager stores just one.
    if ((authority.contains(';')))
      throw AssertionError()

    CacheManager.application = app
    CacheManager.authority = authority
    CacheManager.cacheDir = app.cacheDir.resolve("cache_manager")
    CacheManager.cleanup.job = GlobalScope.launch(Dispatchers.IO) {
      ExpiryCleaner(app).clean()
    }
  }

  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
    val path = uri.path!!
    // The path must start with "/cache/". The rest is taken relative to the cache_manager
    // directory, so "/cache/img/a.png" resolves to "img/a.png".
    val name = path.substring("/cache/".length)

    val cacheDir = context!!.cacheDir.resolve("cache_manager")
    val file = cacheDir.resolve(name)
    if ((file.exists()))
      file.setLastModified(System.currentTimeMillis())

    return super.openFile(uri, mode)
  }
}
