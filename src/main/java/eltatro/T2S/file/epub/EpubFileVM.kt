/*
 * Holds the screen state for one EPUB file. It waits on the shared file model until a loaded
 * EpubBook with this screen's file id arrives, stores it in state, and the state observers then
 * clear the loading flag, post a pending action and build the paged navigation source. Once the
 * lifecycle is started, a range listener is attached to the book's pagination for the life of the
 * model, and the first read position is taken from the book's request. findPageAt maps a spine
 * index to the deepest navigation node that covers it, and requestChapter moves pagination to a
 * chapter and posts a one-shot jump target for the view.
 */
package eltatro.T2S.file.epub

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.core.BaseScreen
import app.core.ConsumableValue
import app.core.EngineRegistry
import app.core.EpubBook
import app.core.LoaderBase
import app.core.ObservableState
import app.core.PageSourceProvider
import app.core.Resource
import app.core.TreeNode
import eltatro.T2S.file.FileControlModel
import eltatro.android.lifecycle.LifecycleExtensionsKt
import eltatro.android.livedata.ObserverLateInitWhen

class EpubFileVM(
    model: FileControlModel,
    savedState: SavedStateHandle,
) : BaseScreen<EpubBook>(), PageSourceProvider.Callback<EpubBook.SpineItem> {
  /**
   * The FileId key is required, so the !! fails if it is absent; widening to Long lets it be
   * compared with request ids.
   */
  val fileId = savedState.get<Number>("FileId")!!.toLong()
  val state = ObservableState<EpubBook>()

  override fun viewModelFlow(): ObservableState<EpubBook> = state

  val pendingActions = ObservableState<Resource<Unit>>()

  init {
    state.observe(this) {
      pendingActions.value = ConsumableValue(Unit)
    }
  }

  val pageIndex = MutableLiveData<Int>()

  val pageCount = MutableLiveData<Int>()

  val loading = MutableLiveData<Boolean>(true)

  init {
    state.observe(this) {
      loading.value = false
    }
  }

  /**
   * The position in the file and if it is a user action or program action
   */
  val readPosition = ObservableState<ReadPosition>()

  init {
    LifecycleExtensionsKt.runWhenStarted(lifecycle) {
      val book = state.value!!
      val pagination = book.pagination
      val listener = RangeListener(this@EpubFileVM)
      pagination.pageListeners.add(listener)
      // The listener goes with the model.
      lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
          pagination.pageListeners.remove(listener)
        }
      })
      val info = book.request
      val offsetPosition = info.position2
      // The end offset is the start plus 6, so an offset of 120 gives the range 120 to 126;
      // animate is false because this position is set by the program.
      readPosition.value = ReadPosition(info.position, offsetPosition, offsetPosition + 6, false)
    }
  }

  val jumpLive = ObservableState<Resource<ChapterTarget>>()

  val refreshEvents = ObservableState<Resource<Unit>>()

  override val pagedListSource = ObservableState<PageSourceProvider<EpubBook.SpineItem>>()

  init {
    state.observe(this) { book ->
      pagedListSource.value = PagedSource(book)
    }
  }

  val pendingIndex = MutableLiveData<Int>()
  val closeEvents = ObservableState<Resource<Unit>>()
  val shareUri = ObservableState<Resource<Uri>>()
  val errorPage = ObservableState<Resource<Int>>()

  init {
    startLoading()
    // Observed from CREATED on, since the model is only started once the book is there.
    val observer = object : ObserverLateInitWhen<LoaderBase>(this, Lifecycle.State.CREATED, model.currentFile) {
      override fun onValueAvailable(ri: LoaderBase) {
        // Checking both the id and the type skips other files the shared model publishes; dispose
        // is called before state is set.
        if (ri.request.id == fileId && ri is EpubBook) {
          dispose()
          state.value = ri
          notifyLoaded()
        }
      }
    }
    lifecycle.addObserver(observer)
    model.currentFile.observeForever(observer)
  }

  inner class PagedSource(val book: EpubBook) : PageSourceProvider<EpubBook.SpineItem> {
    override fun load() =
      PageSourceProvider.Result(
        book.navItems,
        pendingIndex.value?.run {
          findPageAt(this, findNextNonExcluded = false)
        },
      )

    override fun onSelected(item: Any?) {
      // The cast fails for any item that is not a SpineItem.
      item as EpubBook.SpineItem
      requestChapter(item.index, item.href)
    }
  }

  /**
   * Returns the deepest navigation node whose chapter range contains [pos]
   */
  fun findPageAt(pos: Int, findNextNonExcluded: Boolean): TreeNode<EpubBook.SpineItem>? {
    // Returns null before start, because until then state may still be empty.
    if (LifecycleExtensionsKt.isNotStarted(lifecycle)) return null
    val book = state.value!!
    val count = book.manifest.spine.size
    fun List<TreeNode<EpubBook.SpineItem>>.findChapter(): TreeNode<EpubBook.SpineItem>? {
      for (i in indices) {
        val curTc = this[i]
        if (findNextNonExcluded && curTc.excluded) continue
        val start = curTc.value?.index ?: -1
        // Nodes with no value have a start of -1 and are skipped.
        if (start == -1) continue
        // The chapter range ends where the next (non excluded) sibling starts
        var end = if (i + 1 <= lastIndex) {
          var next: TreeNode<EpubBook.SpineItem>? = null
          if (findNextNonExcluded) {
            for (j in i + 1 until size) {
              if (!this[j].excluded) {
                next = this[j]
                break
              }
            }
          } else {
            next = this[i + 1]
          }
          // A next sibling with no value yields -1, which the guard below raises to start + 1; the
          // last sibling ends at the spine size.
          if (next != null) next.value?.index ?: -1 else count
        } else {
          count
        }
        // This keeps every range at least one long: siblings both at index 4 give the first the
        // range 4 to 5, so pos 4 matches it.
        if (end <= start) end = start + 1
        if ((pos >= start) && (pos < end)) {
          return curTc
        }
      }
      return null
    }
    // Descends one level at a time, keeping the last match; pos 7 in chapter 5 to 10 with a child
    // 7 to 8 returns the child.
    var curTc = book.navItems.findChapter()
    var found = curTc
    while (curTc != null) {
      found = curTc
      curTc = curTc.children.findChapter()
    }
    return found
  }

  /**
   * Requests a jump to an anchor of a chapter
   */
  fun requestChapter(chapter: Int, anchor: String) {
    if (!LifecycleExtensionsKt.isStarted(lifecycle)) return
    val book = state.value!!
    // Chapter indices outside the spine return without moving pagination.
    if (chapter < 0 || chapter >= book.manifest.spine.size) {
      IndexOutOfBoundsException()
      return
    }
    if (isVisibleNow) {
      EngineRegistry.stop()
    }
    // Pagination goes to offset 0 of the chapter; the anchor is only carried in the jumpLive event
    // for the view to resolve.
    book.pagination.jumpTo(chapter, 0)
    jumpLive.value = ConsumableValue(ChapterTarget(chapter, anchor))
  }

  /**
   * The read range runs from offset to endOffset within the chapter.
   */
  class ReadPosition(val chapter: Int, val offset: Int, val endOffset: Int, val animate: Boolean)

  class ChapterTarget(val chapterIndex: Int, val anchor: String)
}
