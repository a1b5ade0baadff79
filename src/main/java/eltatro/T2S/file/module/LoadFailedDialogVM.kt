/*
 * Builds the message shown when a file could not be opened: it starts as a fixed failure string,
 * and if the saved state holds a file id or uri, the file's name is appended in parentheses once
 * found. The name comes from the cache by id, then by uri, and finally from the resolver's
 * metadata for the uri on the IO dispatcher. Any lookup error other than cancellation keeps the
 * plain message.
 */
package eltatro.T2S.file.module

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.core.CacheStore
import app.core.DocumentInfo
import app.core.DocumentResolver
import eltatro.T2S.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadFailedDialogVM(
    application: Application,
    savedState: SavedStateHandle,
    val fileRepository: DocumentResolver
) : AndroidViewModel(application) {
    val message = MutableLiveData(application.getString(R.string.file_open_failed))

    init {
        // A missing FileId defaults to 0, which counts as no id.
        val fileId: Long = savedState["FileId"] ?: 0L
        val uri: Uri? = savedState["FileURI"]
        // With neither an id nor a uri, no lookup is started and the message stays as it is.
        if (fileId != 0L || uri != null)
            viewModelScope.launch {
                // Any failure other than cancellation leaves the message unchanged
                val text = try {
                    loadFileText(this@LoadFailedDialogVM, fileId, uri)
                } catch (e: CancellationException) {
                    // Rethrowing lets the coroutine end when viewModelScope is cancelled instead
                    // of treating cancellation as a failed lookup.
                    throw e
                } catch (e: Throwable) {
                    null
                }
                if (text != null)
                    // For a found name such as notes.txt, the message becomes the failure text
                    // followed by " (notes.txt)".
                    message.value = message.value + " ($text)"
            }
    }

    private suspend fun loadFileText(vm: LoadFailedDialogVM, fileId: Long, uri: Uri?): String? {
        // use closes the store when the block returns, on every return path.
        CacheStore().use { rr ->
            var sr: DocumentInfo? = null
            // Only positive ids are looked up, so a negative id goes straight to the uri lookup.
            if (fileId > 0) sr = rr.submit { it.findById(fileId) }.await()
            if (sr == null && uri != null)
                sr = rr.submit { it.findByUri(uri) }.await()
            // A record with no name falls through to asking the uri directly.
            if (sr != null && sr.name != null)
                return sr.name
            // Nothing recorded: ask the uri itself off the main thread
            if (uri != null)
                return withContext(Dispatchers.IO) {
                    // Yields null when the resolver has no metadata for the uri.
                    vm.fileRepository.queryMetadata(uri)?.label
                }
            return null
        }
    }
}
