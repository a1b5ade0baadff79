/*
 * Waits on the shared currentFile for the PDF loader whose request id matches the saved FileId. It
 * then publishes the document, its starting page and an outline source, and marks loading done.
 * requestPage moves reading to a page, and picking an outline entry calls it too.
 */
package eltatro.T2S.file.pdf

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.core.BaseScreen
import app.core.EngineRegistry
import app.core.LoaderBase
import app.core.ObservableState
import app.core.PageSourceProvider
import app.core.PdfDocument
import eltatro.T2S.file.FileControlModel
import eltatro.android.livedata.ObserverLateInitWhen

/**
 * The file page's model of an opened PDF: the document, the page shown, and its outline as the
 * contents; picking an entry moves the reading to its page.
 */
class PdfFileVM(
    model: FileControlModel,
    savedState: SavedStateHandle,
) : BaseScreen<PdfDocument>(), PageSourceProvider.Callback<Int> {
  /**
   * Required saved-state entry; a missing "FileId" throws on creation.
   */
  val fileId = savedState.get<Number>("FileId")!!.toLong()
  val state = ObservableState<PdfDocument>()

  override fun viewModelFlow(): ObservableState<PdfDocument> = state

  val pageIndex = MutableLiveData<Int>()

  override val pagedListSource = ObservableState<PageSourceProvider<Int>>()

  init {
    startLoading()
    // Registered both as a lifecycle observer and forever on currentFile; the check below ignores
    // loaders of other files or formats.
    val observer = object : ObserverLateInitWhen<LoaderBase>(this, Lifecycle.State.CREATED, model.currentFile) {
      override fun onValueAvailable(ri: LoaderBase) {
        if (ri.request.id == fileId && ri is PdfDocument) {
          dispose()
          state.value = ri
          // The starting page is the position carried by the loader's request.
          pageIndex.value = ri.request.position
          pagedListSource.value = object : PageSourceProvider<Int> {
            override fun load() = PageSourceProvider.Result(ri.outline, null)

            // Outline entries come back as Int page numbers; any other item fails the cast.
            override fun onSelected(item: Any?) = requestPage(item as Int)
          }
          notifyLoaded()
        }
      }
    }
    lifecycle.addObserver(observer)
    model.currentFile.observeForever(observer)
  }

  /** Shows page [page] and reads on from its start; speech in progress stops first. */
  fun requestPage(page: Int) {
    val doc = state.value ?: return
    // Pages outside [0, pageCount) are ignored; with 10 pages, both -1 and 10 do nothing.
    if (page < 0 || page >= doc.pageCount) return
    if (isVisibleNow) {
      EngineRegistry.stop()
    }
    doc.stateProvider.jumpTo(page, 0)
    pageIndex.value = page
  }
}
