package eltatro.T2S.file.text

import android.app.Application
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import app.core.BaseFileModel
import app.core.BaseValueHolder
import app.core.Event
import app.core.FileAccessException
import app.core.ListenerComposite
import app.core.LoaderBase
import app.core.MutableStateProvider
import app.core.ObservableBinding
import app.core.Resource
import app.core.ResultWaiter
import app.core.Services
import app.core.SimpleEvent
import app.core.StateProvider
import app.core.TempFiles
import app.core.TextDocument
import app.core.Toaster
import app.core.Toasts
import app.core.appContext
import app.core.destroyed
import app.core.emitWrapped
import app.core.getFileUri
import app.core.hasText
import app.core.requireValue
import app.core.writeTextToFile
import eltatro.T2S.R
import eltatro.T2S.file.FileControlModel
import eltatro.android.lifecycle.isNotStarted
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
    val waiter: ResultWaiter,
    services: Services
) : BaseFileModel<TextDocument>(app, services) {
    /**
     * The saved "FileId" may come back as any Number type, so it is widened to Long rather than
     * cast directly.
     */
    val fileId: Long = (savedStateHandle.get<Any>("FileId") as Number).toLong()
    val state: MutableStateProvider<TextDocument> = MutableStateProvider()
    val shortText: MutableLiveData<Event<Boolean>> = savedStateHandle.getLiveData("editOrReader")

    init {
        // without a saved mode, the mode is chosen from the document length once it is loaded
        if (shortText.getValue() == null && !destroyed) {
            val observer = object : ObserverLateInitWhen<TextDocument>(this@TextFileModel, Lifecycle.State.CREATED, state) {
                override fun onValueAvailable(doc: TextDocument) {
                    // release() runs first so this observer fires at most once, even though state
                    // may be set again later.
                    release()
                    // A document up to MAX_DOC_LENGTH characters counts as short; exactly at the
                    // limit is still short.
                    val isShort = doc.displayText().length <= TextDocument.MAX_DOC_LENGTH
                    shortText.setValue(SimpleEvent(isShort))
                }
            }
            lifecycle.addObserver(observer)
            state.observeForever(observer)
        }
    }

    val documentResource: MutableStateProvider<Resource<FileAccessException>> = MutableStateProvider()

    init {
        if (!destroyed) {
            val observer = object : ObserverLateInitWhen<TextDocument>(this@TextFileModel, Lifecycle.State.CREATED, state) {
                override fun onValueAvailable(doc: TextDocument) {
                    release()
                    // Observed with the model as owner so the forwarding stops when the model is
                    // destroyed.
                    doc.displayData.observe(this@TextFileModel) { s: Resource<FileAccessException> ->
                        documentResource.setValue(s)
                    }
                }
            }
            lifecycle.addObserver(observer)
            state.observeForever(observer)
        }
    }

    val autoSave: BaseValueHolder<Boolean> = BaseValueHolder(false)
    val hasLink: BaseValueHolder<Boolean> = BaseValueHolder(false)
    val linked: BaseValueHolder<Boolean> = BaseValueHolder(false)

    init {
        if (!destroyed) {
            val observer = object : ObserverLateInitWhen<TextDocument>(this@TextFileModel, Lifecycle.State.CREATED, state) {
                override fun onValueAvailable(doc: TextDocument) {
                    release()
                    val ls = ListenerComposite(doc, AppPreferences.settings)
                    //we notify autoSave state changes
                    if (!this@TextFileModel.destroyed) {
                        val binding = object : ObservableBinding<ListenerComposite>(this@TextFileModel, ls, true) {
                            override fun notifyChange(i: Int) {
                                // 0 means that every property changed
                                if (i == 0 || i == 7 || i == 15 || i == 1) {
                                    // autoSave only becomes true when the document has a link, is
                                    // linked, and the global "AutoSave" preference is off (missing
                                    // counts as off).
                                    autoSave.setValue(doc.request.link != null && !AppPreferences.settings.prefs.getBoolean(
                                                "AutoSave", false) && doc.isLinked)
                                }
                            }
                        }
                        this@TextFileModel.lifecycle.addObserver(binding.lifecycleObserver)
                    }

                    //we notify has link changes
                    if (!this@TextFileModel.destroyed) {
                        val binding = object : ObservableBinding<TextDocument>(this@TextFileModel, doc, true) {
                            override fun notifyChange(property: Int) {
                                if (property == 15 || property == 0) hasLink.setValue(doc.request.link != null)
                                if (property == 7 || property == 0) linked.setValue(doc.isLinked)
                            }
                        }
                        this@TextFileModel.lifecycle.addObserver(binding.lifecycleObserver)
                    }
                }
            }
            lifecycle.addObserver(observer)
            state.observeForever(observer)
        }
    }

    val shareIntentEvents: MutableStateProvider<Resource<Intent>> = MutableStateProvider()

    init {
        // startLoad() comes before the observer so loading is marked as started even when the
        // current file is already available and the observer fires right away.
        startLoad()
        val currentFile = fileModel.currentFile
        if (!destroyed) {
            val observer = object : ObserverLateInitWhen<LoaderBase>(this@TextFileModel, Lifecycle.State.CREATED, currentFile) {
                override fun onValueAvailable(lb: LoaderBase) {
                    release()
                    val id = lb.request.id
                    // A current file with another id, or one that is not a TextDocument, leaves
                    // state unset and the load unfinished.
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
        // Only unlinked documents that still hold text are handed to the waiter; linked or empty
        // ones need no follow-up.
        if (doc != null && doc.request.link == null && hasText(doc.displayText())) {
            val settings = AppPreferences.settings
            // The stored "FID" is cleared only when it names this document, so another file's
            // entry is left alone.
            if (settings.prefs.getLong("FID", 0L) == doc.request.id) {
                settings.prefs.edit().putLong("FID", 0L).apply()
            }
            // GlobalScope is used because viewModelScope is already cancelled in onCleared; the
            // wait has to outlive the model.
            GlobalScope.launch {
                waiter.awaitOutcome(doc)
            }
        }
    }

    override fun stateProvider(): StateProvider<TextDocument> {
        return state
    }

    fun share() {
        // Sharing is ignored until the lifecycle has started, so no chooser is emitted to a screen
        // that cannot show it.
        if (lifecycle.isNotStarted) return
        val content = state.requireValue().displayText().toString()
        if (content.isBlank()) {
            // The shared toaster is created lazily on first use and then reused.
            var toaster = Toasts.instance
            if (toaster == null) {
                toaster = Toaster(appContext())
                Toasts.instance = toaster
            }
            toaster.show(R.string.share_nothing)
            return
        }
        viewModelScope.launch {
            // Texts over 256,000 characters (256 * 1000) go out as a temporary file rather than an
            // extra, which keeps the intent within Binder transaction limits; the boundary length
            // itself still goes as an extra.
            if (content.length > 256 * 1000) {
                // long texts are shared as a temporary file instead of an extra
                runCatching {
                    val file: File = withContext(Dispatchers.IO) {
                        // The registry map is read under its own lock; the !! makes a missing
                        // "temporary" registry fail inside runCatching, which shows the error
                        // toast.
                        val tempReg = synchronized(TempFiles.registries) {
                            TempFiles.registries.getOrDefault("temporary", null)
                        }!!
                        // The millisecond timestamp keeps successive share files from overwriting
                        // each other.
                        val name = "${System.currentTimeMillis()}.share.txt"
                        val file = tempReg.createFile(name)
                        writeTextToFile(file, content)
                        file
                    }
                    getFileUri(app, file)
                }.onSuccess { uri ->
                    val viewIntent = Intent(Intent.ACTION_VIEW)
                    // The receiving app needs read permission on the content URI to open the
                    // temporary file.
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    viewIntent.setDataAndType(uri, "text/plain")
                    shareIntentEvents.emitWrapped(Intent.createChooser(viewIntent, null))
                }.onFailure {
                    var toaster = Toasts.instance
                    if (toaster == null) {
                        toaster = Toaster(appContext())
                        Toasts.instance = toaster
                    }
                    toaster.showError(R.string.operation_failed)
                }
            } else {
                val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_TEXT, content)
                shareIntentEvents.emitWrapped(Intent.createChooser(shareIntent, null))
            }
        }
    }
}
