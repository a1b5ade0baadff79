/*
 * Drives saving and title display for an editor screen whose current state comes from
 * viewModelFlow(). Manual saves, conditional auto-saves and a periodic timer all send their
 * results through onSaveResult, which shows toasts and pushes failures into errorEvents.
 * Auto-saving needs an enabled holder, a document location and the "AutoSave" preference;
 * otherwise the timer only keeps drafts of modified documents.
 */
package app.core

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import eltatro.T2S.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

abstract class EditorViewModel<F : BaseStateHolder>(
    val application: Application,
    val settings: AppSettings
) : BaseScreen<F>(), StringResolver2 {

    override val context: Context get() = application

    val errorEvents = ObservableState<Event<Throwable>>()
    val titleEvents = ObservableState<Event<String>>()
    val saveEvents = ObservableState<Event<Unit>>()
    val fileSaveRequests = MutableLiveValue<Pair<Uri, String>>()

    /**
     * Does nothing unless the holder is enabled, the document has a location and "AutoSave" is on.
     * With blocking true the calling thread waits inside runBlocking until the save finishes;
     * otherwise the save runs in the app-wide scope and this returns at once. Success is never
     * toasted here.
     */
    fun saveDocument(blocking: Boolean) {
        val holder = viewModelFlow().value ?: return
        if (!holder.isEnabled() || holder.document.location == null) return
        if (!AppPreferences.instance.preferences.getBoolean("AutoSave", false)) return
        val state = holder.getPrimaryState() ?: run { AssertionError(); return }
        if (blocking) {
            runBlocking {
                onSaveResult(this@EditorViewModel, SaveTasks.awaitResult(state), false)
            }
        } else {
            CoroutineScopes.appScope.launch {
                onSaveResult(this@EditorViewModel, SaveTasks.awaitResult(state), false)
            }
        }
    }

    fun publishTitle() {
        val holder = viewModelFlow().value ?: return
        val title = holder.document.title
        // A null or empty title uses the untitled resource with its brackets stripped, e.g.
        // "<Untitled>" becomes "Untitled"; a resource not wrapped in angle brackets, or of length
        // 3 or less, yields the literal "untitled".
        val displayTitle = if (title.isNullOrEmpty()) {
            val string = getString(R.string.untitled)
            if (string.length > 3 && string[0] == '<' && string[string.length - 1] == '>') {
                string.substring(1, string.length - 1)
            } else {
                "untitled"
            }
        } else {
            title
        }
        PlatformUtils.emitWrapped(titleEvents, displayTitle)
    }

    fun saveCurrent() {
        val holder = viewModelFlow().value ?: return
        if (holder.document.location == null) return
        val state = holder.getSecondaryState()
        // With no secondary state the success toast shows without any save being awaited;
        // otherwise the result is reported with showSuccess true.
        if (state == null) {
            // The toast notifier is created once and cached in AppComposables.defaultHolder for
            // later calls.
            val toast = AppComposables.defaultHolder
                ?: ToastNotifier(AppUtils.getApplicationInstance()).also { AppComposables.defaultHolder = it }
            toast.showSuccessToast(R.string.file_saved_successfully)
        } else {
            CoroutineScopes.appScope.launch {
                onSaveResult(this@EditorViewModel, SaveTasks.awaitResult(state), true)
            }
        }
    }

    fun updateTitleOrSave() {
        val holder = viewModelFlow().value ?: return
        if (holder.document.location == null) publishTitle() else saveCurrent()
    }

    init {
        AppUtils3.lifecycleScopeOf(lifecycleRegistry).launch {
            // repeatOnLifecycle cancels the loop whenever the lifecycle leaves RESUMED and
            // restarts it on return, so each resume waits a fresh 30 seconds before the first
            // pass.
            lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(30000L)
                while (true) {
                    val holder = viewModelFlow().value
                    if (holder != null && holder.isEnabled() && holder.document.location != null &&
                        AppPreferences.instance.preferences.getBoolean("AutoSave", false)
                    ) {
                        val state = holder.getPrimaryState()
                        if (state != null) {
                            onSaveResult(this@EditorViewModel, SaveTasks.awaitResult(state), false)
                        }
                    } else if (holder != null && holder.isModified) {
                        holder.saveDraft()
                    }
                    delay(30000L)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onSaveResult(viewModel: EditorViewModel<*>, result: Result<Unit>, showSuccess: Boolean) {
            if (result.isSuccess) {
                if (showSuccess) {
                    (AppComposables.defaultHolder
                        ?: ToastNotifier(AppUtils.getApplicationInstance()).also { AppComposables.defaultHolder = it })
                        .showSuccessToast(R.string.file_saved_successfully)
                }
            }
            val err = result.exceptionOrNull()
            if (err != null) {
                (AppComposables.defaultHolder
                    ?: ToastNotifier(AppUtils.getApplicationInstance()).also { AppComposables.defaultHolder = it })
                    .showErrorToast(R.string.file_save_failed)
                PlatformUtils.emitWrapped(viewModel.errorEvents, err)
            }
        }
    }
}
