/*
 * Watches the current-file value and, once it holds a PdfDocument whose entry id equals the
 * model's fileId, stores that document in the model and calls onFileLoaded.
 */
package eltatro.T2S.file.pdf

import androidx.lifecycle.Lifecycle

import eltatro.android.livedata.ObserverLateInitWhen

import lib.LifecycleHolder
import lib.LiveValue
import lib.OpenedFile
import lib.PdfDocument

class CreatedObserver(
    private val observableObj: LiveValue<out OpenedFile>,
    observableWhen: LifecycleHolder,
    observerWhen: LifecycleHolder,
    obs: LiveValue<*>,
    private val fileModel: PDFFileModel
) : ObserverLateInitWhen(
    observerWhen,
    Lifecycle.State.CREATED,
    obs
)
{
    override fun onAvailable(value: Any) {
        // stopObserving runs before the id and type check, so it also runs for a non-matching
        // file.
        stopObserving()
        value as OpenedFile
        if (value.entry.id == fileModel.fileId && value is PdfDocument)
        {
            fileModel.document.set(value)
            fileModel.onFileLoaded()
        }
    }
}
