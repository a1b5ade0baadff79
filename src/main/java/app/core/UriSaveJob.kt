/*
 * Queries the loader's settings for the URI on the IO dispatcher. If the loader is still open, it
 * stores the result's label as the request timestamp, dispatches action 4 and reloads.
 */
package app.core

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriSaveJob(private val loader: LoaderBase, private val uri: Uri) {
  suspend operator fun invoke() {
    val timestamp =
      withContext(Dispatchers.IO) { loader.settings.query(uri) }
        .label
    val target = loader
    if (!target.closed) {
      target.request.timestamp = timestamp
      target.dispatch(action = 4)
      loader.load()
    }
  }
}
