/*
 * Rebuilds the model's page highlights for each new page-range list, running buildHighlights on
 * the model scope against a fixed document.
 */
package eltatro.T2S.file.pdf

import androidx.lifecycle.Lifecycle

import eltatro.android.livedata.ObserverLateInitWhen

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import lib.LifecycleHolder
import lib.LiveValue
import lib.PdfDocument
import lib.modelScope

class PagesObserver(
    private val pageRanges: LiveValue<List<PDFFileModel.PageRange>>,
    pageRangesWhen: LifecycleHolder,
    observer: LifecycleHolder,
    obs: LiveValue<*>,
    private val fileModel: PDFFileModel,
    private val document: PdfDocument
) : ObserverLateInitWhen(
    observer,
    Lifecycle.State.RESUMED,
    obs
) {
    private var job: Job? = null

    override fun onAvailable(value: Any) {
        value as List<PDFFileModel.PageRange>
        // Cancelling the previous job leaves only the build for the newest range list running.
        job?.cancel()
        job = modelScope(fileModel).launch {
            fileModel.buildHighlights(document, value)
        }
    }
}
