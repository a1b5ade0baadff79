/*
 * Backs a settings screen for text processors. It keeps a list of display items in step with the
 * player's subtitleState by registering a listener once the lifecycle is created. It imports
 * processor rules by reading XML from a Uri, parsing it off the main thread, dropping duplicates
 * and adding the rest to the repository. It exports by serializing the current states of the items
 * and writing them to a Uri. Outcomes reach the UI as one-shot ObservableState emissions or values
 * in events.
 */
package eltatro.T2S.tts.settings.textprocess

import android.net.Uri
import app.core.MutableLiveValue
import app.core.ObservableState
import app.core.ValueHolder4
import app.core.Player
import app.core.PreferenceSource
import app.core.ProcessorCodec
import app.core.RegexFilter
import app.core.Resource
import app.core.TextProcessListener
import app.core.UriFetcher
import app.core.emitWrapped
import app.core.ViewModelBase
import androidx.lifecycle.viewModelScope
import eltatro.android.incubation.lifecycle.LifecycleKt
import eltatro.android.lifecycle.LifecycleExtensionsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextProcessSettingsVMImpl(player: Player, private val fileStore: UriFetcher, private val xmlCodec: ProcessorCodec)
    : ViewModelBase(), TextProcessSettingsVM {

    private val processorRepo = player.subtitleState
    override val processors: List<RegexFilter> = processorRepo.processors
    /**
     * Starts empty and is changed here only by ProcessorListener callbacks. Other methods read it
     * with !!, so they rely on it never being set to null.
     */
    override val processorItems = ValueHolder4<List<TextProcessSettingsVM.ProcessorItem>>(emptyList())

    init {
        // Registration waits until the lifecycle is created. UnregisterAction gets the same repo
        // and listener instance, so this registration can be undone on the next lifecycle event.
        LifecycleKt.runWhenCreated(lifecycle) {
            val processorRepo = player.subtitleState
            processorRepo.onSettingsChanged(this, TextRulesUpdater(this))
            val listener = ProcessorListener()
            processorRepo.addEntryListener(listener)
            LifecycleExtensionsKt.runOnNextEvent(lifecycle, UnregisterAction(processorRepo, listener))
        }
    }

    override val importEvents = ObservableState<Resource<Unit>>()
    override val selectedProcessor = ObservableState<Resource<PreferenceSource>>()
    override val exportFile = ObservableState<Resource<TextProcessSettingsVM.ExportRequest>>()
    override val mimeType = ObservableState<Resource<String>>()
    override val saveComplete = ObservableState<Resource<Unit>>()
    override val events = MutableLiveValue<TextProcessSettingsVM.Event>()


    override fun requestExport() {
        // With no items, export stops here. It reports Failure and emits no ExportRequest.
        if (processorItems.value!!.isEmpty()) {
            Exception("No processors")
            events.value = TextProcessSettingsVM.Event.Failure()
            return
        }
        xmlCodec.flush()
        xmlCodec.reset()
        // This only asks for a destination. The write itself happens in exportProcessors, which
        // takes the chosen Uri.
        exportFile.emitWrapped(TextProcessSettingsVM.ExportRequest(
                mimeType = "text/xml",
                defaultFileName = "text_processors.xml"))
    }

    override fun triggerImport() {
        importEvents.emitWrapped(Unit)
    }

    override fun importProcessors(uri: Uri) {
        viewModelScope.launch {

            // A read failure ends the import with ImportFailure before any parsing, so nothing is
            // added.
            val xmlResult = fileStore.readText(uri)
            if (xmlResult.isFailure) {
                events.value = TextProcessSettingsVM.Event.ImportFailure()
                return@launch
            }
            val xmlString = xmlResult.getOrThrow()

            // The current states are captured on the calling dispatcher before the parse moves to
            // Dispatchers.Default.
            val existingNames = processorItems.value!!.map { it.source.current }

            // Drop imported rules that already exist with identical settings
            val parseResult: Result<List<PreferenceSource.ReadOnlyState>> = withContext(Dispatchers.Default) {
                val res = runCatching { xmlCodec.readValue(xmlString) }
                // An imported rule counts as a duplicate only if isVisible, isLocked, title and
                // tag all match one existing state. For example, an imported rule with the same
                // title and tag but a different isLocked value is still added. Fields outside
                // these four are not compared.
                if (res.isSuccess) Result.success(res.getOrThrow().filterNot { item -> existingNames.any { it.isVisible == item.isVisible && it.isLocked == item.isLocked && it.title == item.title && it.tag == item.tag } })
                else res as Result<List<PreferenceSource.ReadOnlyState>>
            }

            if (parseResult.isSuccess) {
                // The surviving rules are added one at a time, in the order the codec returned
                // them.
                for (segment in parseResult.getOrThrow()) {
                    processorRepo.addRule(segment)
                }
            }
            // A failure here comes from readValue throwing, which runCatching captures. In that
            // case no rule has been added.
            if (parseResult.exceptionOrNull() != null) events.value = TextProcessSettingsVM.Event.ParseFailure()
        }
    }

    override fun exportProcessors(uri: Uri) {
        // The states are snapshotted before launching, so the file reflects the list as it was
        // when this was called, not any later edits.
        val states = processorItems.value!!.map { it.source.current }
        viewModelScope.launch {
            val xmlString = withContext(Dispatchers.Default) {
                xmlCodec.serializeSegments(states)
            }
            val result = fileStore.writeText(uri, xmlString)
            // A Result is either success or failure, so exactly one of these two events is set.
            if (result.isSuccess) events.value = TextProcessSettingsVM.Event.Success()
            if (result.exceptionOrNull() != null) events.value = TextProcessSettingsVM.Event.Failure()
        }
    }

    override fun selectProcessor(processor: PreferenceSource) {
        selectedProcessor.emitWrapped(processor)
    }

    override fun removeProcessor(processor: PreferenceSource) {
        processorRepo.removeProcessor(processor)
    }

    override fun addRule(processor: PreferenceSource.MutableState) {
        processorRepo.addRule(processor)
    }

    override fun updateRule(original: PreferenceSource, updated: PreferenceSource.MutableState) {
        processorRepo.updateRule(original, updated)
    }

    override fun requestMimeType() {
        xmlCodec.flush()
        mimeType.emitWrapped("text/xml")
    }

    override fun signalSaved() {
        saveComplete.emitWrapped(Unit)
    }

    inner class ProcessorListener : TextProcessListener.EntryListener {
        override fun onProcessorChanged(processor: PreferenceSource) {
            // A changed processor replaces only the entries equal to it and keeps their position
            // in the list.
            processorItems.value = processorItems.value!!.map { item ->
                if (item.source == processor) toProcessorItem(processor)
                else item
            }
        }

        override fun onProcessorAdded(processor: RegexFilter) {
            // A new processor goes to the front, so the list shows the newest first.
            processorItems.value = listOf(toProcessorItem(processor)) + processorItems.value!!
        }

        override fun onProcessorRemoved(processor: PreferenceSource) {
            processorItems.value = processorItems.value!!.filter {
                it.source != processor
            }
        }
    }

    companion object {
        @JvmStatic
        fun toProcessorItem(processor: PreferenceSource): TextProcessSettingsVM.ProcessorItem {
            // Items take their title and subtitle from the processor's default state. Import and
            // export, by contrast, use source.current.
            val state = processor.default
            return TextProcessSettingsVM.ProcessorItem(state.title, state.subtitle, processor)
        }
    }
}
