package eltatro.T2S.file.recent

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.BookSource
import app.core.CacheStore
import app.core.ConsumableValue
import app.core.DocumentInfo
import app.core.FileFilter
import app.core.ObservableState
import app.core.Resource
import eltatro.T2S.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentFilesVM(
    val application: Application,
    val filter: FileFilter,
    val dataSource: BookSource
) : ViewModel()
{
    /** The records of the opened files, the most recently active first. */
    val recentFiles = MutableLiveData<List<DocumentInfo>>()

    val hasSelection = MutableLiveData(false)

    val shareEvent = ObservableState<Resource<RecentFileItem>>()

    /** The id of the file picked to reopen. */
    val timestamp = MutableLiveData<Long>()

    class RecentFileItem(val name: String, val path: String)

    init {
        // Load the recent files in the background, keeping only the accepted ones.
        viewModelScope.launch {
            // The fetch and filter run on the background dispatcher; only the filtered list is
            // posted back, so observers never see rejected files.
            val list = withContext(Dispatchers.IO) {
                val files = CacheStore().use { it.submit { dao -> dao.getAll() }.await() }
                files.filter(filter::of)
            }
            recentFiles.setValue(list)
        }
    }

    val pendingFile = MutableLiveData<DocumentInfo?>()

    /** Number of selected items; [hasSelection] follows whether it is non-zero. */
    var selectedCount: Int = 0
        set(count) {
            field = count
            val selected = count != 0
            // Posts only when the flag flips, so observers are not notified again while the count
            // stays non-zero.
            if (selected != hasSelection.value) {
                hasSelection.setValue(selected)
            }
        }

    /**
     * Reopens record [id]: its content is made ready first; a record whose document is gone is
     * reported instead.
     */
    fun openRecent(shared: Boolean, id: Long) {
        // The task runs in the view model scope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            val imported = runCatching { dataSource.isBookImported(id) }
            if (imported.getOrDefault(false)) {
                timestamp.setValue(id)
            } else {
                shareEvent.setValue(ConsumableValue(RecentFileItem(
                    application.getString(R.string.file_open_failed),
                    imported.exceptionOrNull()?.message ?: application.getString(R.string.file_a_file_record_not_found)
                )))
            }
        }
    }

    fun openPending(shared: Boolean) {
        val file = pendingFile.value ?: return
        // Cleared before opening so a second call cannot open the same pending file twice; with
        // nothing pending this returns without opening.
        pendingFile.setValue(null)
        openRecent(shared, file.id)
    }
}
