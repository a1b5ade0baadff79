package app.core

import androidx.compose.runtime.MutableState
import kotlin.math.max

// Publishes the range of the current page, widened by the preload count on both sides
class PageRangeCollector(
  private val indexSource: DismissCallback<Int>,
  private val sizeSource: DismissCallback<Int>,
  private val preloadSource: DismissCallback<Int>,
  private val stateOut: MutableState<IntRange>
) {
  suspend fun collectRanges() {
    buildScopedFlow {
      val index = indexSource()
      val size = sizeSource()
      val preload = preloadSource()
      // Rounds down to the page start; with index 23, size 10 and preload 5 the page starts at 20
      // and the range runs from 15 until 35.
      val pageStart = index / size * size
      RangeUtils.createRangeUntil(
        start = max(pageStart - preload, 0),
        end = pageStart + size + preload
      )
    }.collect { range -> stateOut.value = range }
  }
}
