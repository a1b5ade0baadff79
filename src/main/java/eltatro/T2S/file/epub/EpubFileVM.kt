package eltatro.T2S.file.epub

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import core.Anchor
import app.core.AppUtils
import app.core.BaseScreen
import app.core.BaseValueHolder
import app.core.CommonUtils
import core.Consumable
import app.core.CoroutineUtils
import app.core.EngineRegistry
import app.core.EpubBook
import app.core.LifecycleValue
import app.core.ObservableState
import core.PageSourceProvider
import app.core.Resource
import core.SearchController
import app.core.TreeNode
import core.emitWrapped
import core.nodeValue
import core.observeUntilDestroyed
import core.requireValue
import eltatro.T2S.file.FileControlModel
import eltatro.android.incubation.lifecycle.runWhenCreated
import eltatro.android.lifecycle.isNotStarted
import eltatro.android.lifecycle.isStarted
import eltatro.android.lifecycle.runOnNextEvent
import eltatro.android.lifecycle.runWhenStarted
import eltatro.android.livedata.observeWhen
import eltatro.android.livedata.onAvailableWhenCreated
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EpubFileVM(
    model: FileControlModel,
    savedState: SavedStateHandle,
) : BaseScreen<EpubBook>(), PageSourceProvider.Callback<EpubBook.SpineItem>, SearchController.Provider {
  /**
   * Required saved-state entry; a missing "FileId" throws on creation.
   */
  val fileId = savedState.get<Number>("FileId")!!.toLong()
  override val viewModelFlow = ObservableState<EpubBook>()

  val pendingActions = ObservableState<Resource<Unit>>()

  init {
    lifecycle.runWhenCreated {
      viewModelFlow.observeUntilDestroyed(this@EpubFileVM) {
        pendingActions.emitWrapped(Unit)
      }
    }
  }

  val pageIndex = BaseValueHolder<Int>()

  val pageCount = BaseValueHolder<Int>()

  val loading = BaseValueHolder<Boolean>(true)

  init {
    lifecycle.runWhenCreated {
      viewModelFlow.observeUntilDestroyed(this@EpubFileVM) {
        loading.value = false
      }
    }
  }

  /**
   * The position in the file and if it is a user action or program action
   */
  val readPosition = ObservableState<ReadPosition>()

  init {
    lifecycle.runWhenStarted {
      val tj = viewModelFlow.requireValue()
      val pagination = tj.pagination
      val listener = RangeListener(this@EpubFileVM)
      pagination.listeners.add(listener)
      // Removes the listener on the next lifecycle event, so a restart adds it afresh without
      // duplicates.
      lifecycle.runOnNextEvent {
        pagination.listeners.remove(listener)
      }
      val info = tj.request
      val offsetPosition = info.offset
      // Initial highlight covers six characters from the requested offset, not a whole word.
      readPosition.value = ReadPosition(info.chapter, offsetPosition, offsetPosition + 6, false)
    }
  }

  /**
   * Word range to highlight
   */
  val highlightLive = ObservableState<Consumable<SelectionState>>()

  init {
    lifecycle.runWhenStarted {
      val tj = viewModelFlow.requireValue()
      var highlightJob: Job? = null
      // Highlights update only while resumed.
      readPosition.observeWhen(this@EpubFileVM, Lifecycle.State.RESUMED) { position ->
        highlightJob?.cancel()
        highlightJob = CoroutineUtils.createLifecycleScope(this@EpubFileVM).launch {
          updateHighlight(tj, position)
        }
      }
    }
  }

  val jumpLive = ObservableState<Resource<ChapterTarget>>()

  val refreshEvents = ObservableState<Resource<Unit>>()

  override val pagedListSource = ObservableState<PageSourceProvider<EpubBook.SpineItem>>()

  init {
    viewModelFlow.onAvailableWhenCreated(this) { tj ->
      pagedListSource.value = PagedSource(tj)
    }
  }

  val pendingIndex = LifecycleValue<Int>()
  val closeEvents = ObservableState<Resource<Unit>>()
  override val searchResults = SearchableLiveData()
  val shareUri = ObservableState<Resource<Uri>>()
  val errorPage = ObservableState<Resource<Int>>()

  init {
    startLoading()
    model.currentFile.onAvailableWhenCreated(this) { ri ->
      if (ri.request.id == fileId && ri is EpubBook) {
        viewModelFlow.value = ri
        onBookLoaded()
      }
    }
  }

  suspend fun updateHighlight(tj: EpubBook, position: ReadPosition) {
    val page = tj.loadPage(position.chapter).await().getOrNull() ?: return
    val chapterIndex = position.chapter
    val offset = position.offset
    val offsetEnd = position.endOffset
    val text = page.text
    val startElement = page.node.find(offset, false)
    val endElement = page.node.find(offsetEnd, true)
    // A missing end falls back to the start element and vice versa
    val element = startElement ?: endElement
    val lastElement = endElement ?: startElement
    var anchor: Anchor? = null
    if (element != null && lastElement != null) {
      val startWord = element.nodeValue()
      val endWord = if (element === lastElement) startWord else lastElement.nodeValue()
      // Skip leading whitespace of the start and end elements
      var caret = element.start
      // Bounded by the page text length too, so an element end beyond the text cannot index out of
      // range.
      val maxIte = minOf(element.end, text.length)
      // Characters at or below space count as whitespace, so a highlight never begins on a leading
      // blank or control char.
      while (caret < maxIte && text[caret] <= ' ') {
        caret++
      }
      var endCaret = lastElement.start
      val endMaxIte = minOf(lastElement.end, text.length)
      while (endCaret < endMaxIte && text[endCaret] <= ' ') {
        endCaret++
      }
      // Clamps to 0 when the caret passed the offset; e.g. element text "  word" at 10, offset 13:
      // caret 12, start 1.
      val start = if (offset >= caret) offset - caret else 0
      // An end offset past the last element is capped at that element's end, so the range never
      // runs beyond the word.
      val end = if (offsetEnd <= lastElement.end) offsetEnd - endCaret else lastElement.end - endCaret
      anchor = Anchor(chapterIndex, start, end, startWord, endWord)
    }
    if (anchor != null) {
      highlightLive.value = Consumable(SelectionState(anchor, position.animate))
    }
  }

  inner class SearchableLiveData() : ObservableState<SearchController>() {
    override fun onActive() {
      // Titles are built once on first activation; later observers reuse the value.
      if (activated.not()) {
        activated = true
        viewModelFlow.onAvailableWhenCreated(this@EpubFileVM) { tj ->
          CommonUtils.getViewModelScope(this@EpubFileVM).launch {
            val titles = ArrayList<String>(tj.pageCount)
            for (i in 0 until tj.pageCount) {
              tj.loadPage(i).await()
                .onSuccess { titles.add(it.text) }
                .onFailure { titles.add("") }
            }
            this@SearchableLiveData.value = SearchResults(titles)
          }
        }
      }
    }
    var activated: Boolean = false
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
      item as EpubBook.SpineItem
      requestChapter(item.index, item.href)
    }
  }

  /**
   * Returns the deepest navigation node whose chapter range contains [pos]
   */
  fun findPageAt(pos: Int, findNextNonExcluded: Boolean): TreeNode<EpubBook.SpineItem>? {
    // Returns null before start because viewModelFlow may not hold a book yet.
    if (lifecycle.isNotStarted) return null
    val tj = viewModelFlow.requireValue()
    val count = tj.manifest.spine.size
    fun List<TreeNode<EpubBook.SpineItem>>.findChapter(): TreeNode<EpubBook.SpineItem>? {
      for (i in indices) {
        val curTc = this[i]
        // When skipping excluded nodes, their ranges fold into the previous included sibling.
        if (findNextNonExcluded && curTc.excluded) continue
        val start = curTc.value?.index ?: -1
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
          // A next sibling with no spine index gives -1, which the check below turns into a
          // one-item range.
          if (next != null) next.value?.index ?: -1 else count
        } else {
          count
        }
        // Siblings pointing at the same or an earlier spine index would give an empty range; a
        // width of one keeps the node matchable.
        if (end <= start) end = start + 1
        if ((pos >= start) && (pos < end)) {
          return curTc
        }
      }
      return null
    }
    var curTc = tj.navItems.findChapter()
    var found = curTc
    // Descends level by level, keeping the last match, so the deepest node containing pos wins
    // over its parents.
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
    if (lifecycle.isStarted.not()) return
    val tj = viewModelFlow.requireValue()
    // Out-of-range chapters are dropped and no jump is emitted.
    if (chapter < 0 || chapter >= tj.manifest.spine.size) {
      IndexOutOfBoundsException()
      return
    }
    // Stops speech before jumping so reading does not continue from the old place.
    if (isVisibleNow()) {
      EngineRegistry.ttsEngine.stop()
    }
    jumpLive.emitWrapped(ChapterTarget(chapter, anchor))
  }

  var searchJob: Job? = null

  inner class SearchResults(titles: ArrayList<String>) : SearchController {
    val titles: List<String> = titles
    override fun titles() = titles
    override fun search(req: SearchController.Request) {
      val chapter = req.chapter
      val start = req.start
      val end = req.end
      // A new search replaces any pending position update from the previous one.
      searchJob?.cancel()
      searchJob = AppUtils.createLifecycleScope(scopeOwner()).launch {
        // Search hits mark the position as user-driven, so the highlight animates.
        readPosition.value = ReadPosition(chapter, start, end, true)
      }
    }
  }

  class SelectionState(val selection: Anchor, val fromUser: Boolean)

  class ReadPosition(val chapter: Int, val offset: Int, val endOffset: Int, val animate: Boolean)

  class ChapterTarget(val chapterIndex: Int, val anchor: String)
}
