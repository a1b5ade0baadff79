package eltatro.T2S.file.module

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.CacheStore
import app.core.DocumentBytes
import app.core.FileRepository
import app.core.OffsetFunction
import app.core.StateValue
import app.core.UriRequest
import app.core.fetchUriText
import eltatro.T2S.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadFailedDialogVM(
    application: Application,
    savedState: SavedStateHandle,
    val fileRepository: FileRepository
) : AndroidViewModel(application) {
    val message = StateValue(application.getString(R.string.file_open_failed))

    init {
        // A missing id is read as zero, so only a positive id or a non-null uri triggers any
        // lookup.
        val fileId: Long = savedState["FileId"] ?: 0L
        val uri: Uri? = savedState["FileURI"]
        if (fileId != 0L || uri != null)
            viewModelScope.launch {
                // Any failure other than cancellation leaves the message unchanged
                val text = try {
                    loadFileText(this@LoadFailedDialogVM, fileId, uri)
                } catch (e: CancellationException) {
                    // Rethrown so cancelling the scope still stops the coroutine instead of being
                    // swallowed as a load failure.
                    throw e
                } catch (e: Throwable) {
                    null
                }
                if (text != null)
                    // Appends the loaded text in parentheses after the failure message, for
                    // example "<message> (text)".
                    message.value = message.value + " ($text)"
            }
    }

    private suspend fun loadFileText(vm: LoadFailedDialogVM, fileId: Long, uri: Uri?): String? {
        CacheStore().use { rr ->
            var sr: DocumentBytes? = null
            // The id lookup runs first; the uri lookup only runs when it yields nothing.
            if (fileId > 0) sr = rr.loader.request(OffsetFunction(fileId)).await()
            if (sr == null && uri != null)
                sr = rr.loader.request(UriRequest(uri)).await()
            // A cached entry with no text falls through to reading the uri directly.
            if (sr != null && sr.text != null)
                return sr.text
            // Nothing cached: read from the uri itself off the main thread
            if (uri != null)
                return withContext(Dispatchers.IO) {
                    vm.fetchUriText(uri)
                }
            return null
        }
    }
}
