package eltatro.T2S.file.recent

import android.app.Application
import app.core.BaseValueHolder
import app.core.CommonUtils
import app.core.DispatchersCommon
import app.core.DocumentInfo
import app.core.FileFilter
import app.core.ImportSession
import app.core.MutableLiveValue
import app.core.OpenRecentTask
import app.core.Resource
import app.core.ResourceRegistry
import app.core.ResultWaiter
import app.core.SourceKind
import app.core.ValueHolder4
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentFilesVM(
    val application: Application,
    val filter: FileFilter,
    val dataSource: ResultWaiter
) : ResourceRegistry()
{
    val fileSource = ImportSession()

    val recentFiles = BaseValueHolder<List<DocumentInfo>>()

    val hasSelection = ValueHolder4(false)

    val shareEvent = MutableLiveValue<Resource<RecentFileItem>>()

    val timestamp = BaseValueHolder<Long>()

    class RecentFileItem(val name: String, val path: String)

    init {
        // Load the recent files in the background, keeping only the accepted ones.
        CommonUtils.getViewModelScope(this).launch {
            // The fetch and filter run on the background dispatcher; only the filtered list is
            // posted back, so observers never see rejected files.
            val list = withContext(DispatchersCommon.background) {
                val files = fileSource.loader.forKind(SourceKind.RECENT).fetch()
                files.filter(filter::of)
            }
            recentFiles.setValue(list)
        }
    }

    val pendingFile = MutableLiveValue<DocumentInfo>()
    val refreshEvent = MutableLiveValue<Unit>()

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

    override fun onCleared() {
        // The import session is owned by this view model and is closed with it.
        fileSource.close()
    }

    fun openRecent(shared: Boolean, id: Long) {
        // The task runs in the view model scope, so it is cancelled when the view model is
        // cleared.
        CommonUtils.getViewModelScope(this).launch(block = OpenRecentTask(this, id, shared, null))
    }

    fun openPending(shared: Boolean) {
        val file = pendingFile.value ?: return
        // Cleared before opening so a second call cannot open the same pending file twice; with
        // nothing pending this returns without opening.
        pendingFile.setValue(null)
        openRecent(shared, file.id)
    }
}
