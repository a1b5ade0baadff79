/*
 * Declares what the text-processing rules screen reads and calls. That covers the rule list and
 * its items; observable states for import, selection, export target, MIME type and save
 * completion; one-shot events; and the actions that change them.
 */
package eltatro.T2S.tts.settings.textprocess

import android.net.Uri
import app.core.MutableLiveValue
import app.core.ObservableState
import app.core.PreferenceSource
import app.core.RegexFilter
import app.core.Resource
import app.core.ValueHolder4

/**
 * The text-processing rules page: the rules as list items, their import and export as an XML
 * file, and the edits handed to the rule repository.
 */
interface TextProcessSettingsVM {
    val processors: List<RegexFilter>
    val processorItems: ValueHolder4<List<ProcessorItem>>
    val importEvents: ObservableState<Resource<Unit>>
    val selectedProcessor: ObservableState<Resource<PreferenceSource>>
    val exportFile: ObservableState<Resource<ExportRequest>>
    val mimeType: ObservableState<Resource<String>>
    val saveComplete: ObservableState<Resource<Unit>>
    val events: MutableLiveValue<Event>

    fun requestExport()
    fun triggerImport()
    fun importProcessors(uri: Uri)
    fun exportProcessors(uri: Uri)
    fun selectProcessor(processor: PreferenceSource)
    fun removeProcessor(processor: PreferenceSource)
    fun addRule(processor: PreferenceSource.MutableState)
    fun updateRule(original: PreferenceSource, updated: PreferenceSource.MutableState)
    fun requestMimeType()
    fun signalSaved()

    class ProcessorItem(val title: String?, val subtitle: String?, val source: PreferenceSource)

    class ExportRequest(val mimeType: String, val defaultFileName: String)

    /**
     * Each outcome is a class, not an object, so every event is a new instance and none equals
     * another.
     */
    sealed class Event {
        class Success : Event()
        class Failure : Event()
        class ImportFailure : Event()
        class ParseFailure : Event()
    }
}
