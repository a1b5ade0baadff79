/*
 * Holds the screen state for one text document, identified by the "FileId" saved-state value. The
 * last init block waits for the file control model's current file and, if its id matches and it is
 * a TextDocument, puts it into state. Three earlier init blocks wait on state and then derive the
 * reader/editor mode, mirror the document's load resource, and follow its link and auto-save
 * properties. The model also saves, reloads and shares the text, and when cleared it saves a text
 * that has no uri in the background.
 */
package eltatro.T2S.file.text

import android.app.Application
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.Observable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.BaseScreen
import app.core.BookSource
import app.core.CacheManager
import app.core.ConsumableValue
import app.core.FileAccessException
import app.core.LoaderBase
import app.core.ModuleSettings
import app.core.ObservableState
import app.core.Resource
import app.core.TextDocument
import eltatro.T2S.R
import eltatro.T2S.file.FileControlModel
import eltatro.android.lifecycle.LifecycleExtensionsKt
import eltatro.android.livedata.ObserverLateInitWhen
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextFileModel(
    val app: Application,
    fileModel: FileControlModel,
    savedStateHandle: SavedStateHandle,
    val waiter: BookSource
) : BaseScreen<TextDocument>() {
    /**
     * "FileId" must be present in the saved state; a missing value makes the cast fail while the
     * model is being built.
     */
    val fileId: Long = (savedStateHandle.get<Any>("FileId") as Number).toLong()
    val state: ObservableState<TextDocument> = ObservableState()
    /**
     * Kept in the saved state so a chosen mode survives recreation; the first init block only
     * fills it while it is still null.
     */
    val shortText: MutableLiveData<Resource<Boolean>> = savedStateHandle.getLiveData("editOrReader")

    /** The model is cleared: no observer may be added any more. */
    private val destroyed: Boolean
        get() = lifecycle.currentState == Lifecycle.State.DESTROYED

    init {
        // without a saved mode, the mode is chosen from the document length once it is loaded
        if (shortText.getValue() == null && !destroyed) {
            val observer = object : ObserverLateInitWhen<TextDocument>(this@TextFileModel, Lifecycle.State.CREATED, state) {
                override fun onValueAvailable(doc: TextDocument) {
                    // dispose() runs first so this observer fires at most once, even though state
                    // may be set again later.
                    dispose()
                    // A text exactly MAX_DOC_LENGTH characters long still counts as short, so it
                    // opens with the true mode.
                    val isShort = doc.displayText.length <= TextDocument.MAX_DOC_LENGTH
                    shortText.setValue(ConsumableValue(isShort))
                }
            }
            lifecycle.addObserver(observer)
            state.observeForever(observer)
        }
    }

    val documentResource: ObservableState<Resource<FileAccessException>> = ObservableState()

    init {
        if (!destroyed) {
            val observer = object : ObserverLateInitWhen<TextDocument>(this@TextFileModel, Lifecycle.State.CREATED, state) {
                override fun onValueAvailable(doc: TextDocument) {
                    dispose()
                    // Observed with the model as owner, so updates stop once the model's lifecycle
                    // ends.
                    doc.displayData.observe(this@TextFileModel) { s: Resource<FileAccessException> ->
                        documentResource.setValue(s)
                    }
                }
            }
            lifecycle.addObserver(observer)
            state.observeForever(observer)
        }
    }

    val autoSave: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasLink: MutableLiveData<Boolean> = MutableLiveData(false)
    val linked: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        if (!destroyed) {
            val observer = object : ObserverLateInitWhen<TextDocument>(this@TextFileModel, Lifecycle.State.CREATED, state) {
                override fun onValueAvailable(doc: TextDocument) {
                    dispose()
                    // Property 0 means that every property changed, 7 is isLinked and 15 the link.
                    val callback = object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, i: Int) {
                            //we notify autoSave state changes
                            if (i == 0 || i == 7 || i == 15 || i == 1) {
                                // True only when the document has a uri, the "AutoSave" preference
                                // is off, and the document is linked. For example, a linked file
                                // with a uri while auto-save is off gives true, but turning
                                // auto-save on gives false.
                                autoSave.setValue(doc.request.uri != null && !ModuleSettings.instance.preferences.getBoolean(
                                            "AutoSave", false) && doc.isLinked)
                            }
                            //we notify has link changes
                            if (i == 15 || i == 0) hasLink.setValue(doc.request.uri != null)
                            if (i == 7 || i == 0) linked.setValue(doc.isLinked)
                        }
                    }
                    // The call with 0 fills all three values from the document's current state
                    // before any change is reported.
                    callback.onPropertyChanged(doc, 0)
                    // The callback is only added while the model is alive, and it is removed on
                    // destroy so the document does not keep calling into a cleared model.
                    if (!this@TextFileModel.destroyed) {
                        doc.addOnPropertyChangedCallback(callback)
                        this@TextFileModel.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                doc.removeOnPropertyChangedCallback(callback)
                            }
                        })
                    }
                }
            }
            lifecycle.addObserver(observer)
            state.observeForever(observer)
        }
    }

    val shareIntentEvents: ObservableState<Resource<Intent>> = ObservableState()

    init {
        // Loading is marked as started here, and notifyLoaded runs only once a matching document
        // has been put into state.
        startLoading()
        val currentFile = fileModel.currentFile
        if (!destroyed) {
            val observer = object : ObserverLateInitWhen<LoaderBase>(this@TextFileModel, Lifecycle.State.CREATED, currentFile) {
                override fun onValueAvailable(lb: LoaderBase) {
                    dispose()
                    val id = lb.request.id
                    // Because dispose runs first, a first value with another id or type leaves
                    // state unset and is not waited past.
                    if (id == fileId && lb is TextDocument) {
                        state.setValue(lb)
                        notifyLoaded()
                    }
                }
            }
            lifecycle.addObserver(observer)
            currentFile.observeForever(observer)
        }
    }

    override fun onCleared() {
        super.onCleared()
        val doc = state.getValue()
        // Only a document without a uri and with non-blank text is saved. If the "FID" preference
        // holds this document's id, it is reset to 0 first.
        if (doc != null && doc.request.uri == null && !doc.displayText.isBlank()) {
            val settings = ModuleSettings.instance
            if (settings.preferences.getLong("FID", 0L) == doc.request.id) {
                settings.preferences.edit().putLong("FID", 0L).apply()
            }
            // GlobalScope is used because viewModelScope is already cancelled in onCleared; the
            // save has to outlive the model.
            GlobalScope.launch {
                waiter.saveBook(doc)
            }
        }
    }

    /**
     * Gives BaseScreen the same state that the init blocks fill.
     */
    override fun viewModelFlow(): ObservableState<TextDocument> {
        return state
    }

    /** Writes the text back to the document it was opened from. */
    fun save() {
        // Does nothing while no document has been loaded.
        state.value?.startUriLoad()
    }

    /**
     * Reads the document's file again; its text is offered as a change to confirm, and a failure
     * is reported through the document's errors.
     */
    fun reload() {
        val doc = state.value ?: return
        // readUri runs in viewModelScope, so a reload still running when the model is cleared is
        // cancelled and neither event is posted.
        viewModelScope.launch {
            doc.readUri().onSuccess {
                doc.textUpdateEvent.setValue(ConsumableValue(it))
            }.onFailure {
                doc.errors.setValue(ConsumableValue(it))
            }
        }
    }

    fun share() {
        // Share requests made while the lifecycle is not started are dropped without a message.
        if (LifecycleExtensionsKt.isNotStarted(lifecycle)) return
        val content = state.value?.displayText?.toString() ?: return
        if (content.isBlank()) {
            Toast.makeText(app, R.string.share_nothing, Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch {
            // The limit is 256,000 characters: a 300,000-character text is written to a file,
            // while a 256,000-character text is still sent as EXTRA_TEXT.
            if (content.length > 256 * 1000) {
                // long texts are shared as a temporary file instead of an extra
                runCatching {
                    val file: File = withContext(Dispatchers.IO) {
                        // The current time in milliseconds makes each share file name distinct, so
                        // an earlier file is not overwritten.
                        val name = "${System.currentTimeMillis()}.share.txt"
                        // The cache manager's "temporary" cache; a missing cache manager fails
                        // inside runCatching, which shows the error toast.
                        val file = File(CacheManager.cacheDir!!.resolve("temporary").also { it.mkdirs() }, name)
                        file.writeText(content)
                        file
                    }
                    // The authority must belong to a provider that serves this cache directory,
                    // otherwise getUriForFile throws and the failure toast is shown.
                    FileProvider.getUriForFile(app, CacheManager.authority!!, file)
                }.onSuccess { uri ->
                    val viewIntent = Intent(Intent.ACTION_VIEW)
                    // The receiving app gets read access to the content uri only through this
                    // flag.
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    viewIntent.setDataAndType(uri, "text/plain")
                    // The file is offered through ACTION_VIEW in a chooser, whereas short texts
                    // are offered through ACTION_SEND.
                    shareIntentEvents.setValue(ConsumableValue(Intent.createChooser(viewIntent, null)))
                }.onFailure {
                    Toast.makeText(app, R.string.operation_failed, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Short texts travel inside the intent itself as EXTRA_TEXT, so no file is
                // written.
                val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_TEXT, content)
                shareIntentEvents.setValue(ConsumableValue(Intent.createChooser(shareIntent, null)))
            }
        }
    }
}
