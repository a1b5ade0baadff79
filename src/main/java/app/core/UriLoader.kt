/*
 * Loads the item for the URI on the IO dispatcher, then publishes the URI paired with the item's
 * label.
 */
package app.core

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriLoader(private val store: UriStore<LoadedItem>, private val uri: Uri) {

    suspend fun load() {
        store.output.value = withContext(Dispatchers.IO) { store.source.load(uri) }.label
            .let { TwoValuePair(uri, it) }
    }
}
