/*
 * Keeps an EPUB web view scrolled to the current highlight or to a restored reading position. A
 * call first tries the highlight on this controller's page. Otherwise, once per controller, it
 * applies a pending restore, a saved scroll Y, or a scroll toward the current controller's page.
 * The restorePending and savedScrollY flags in scrollState are cleared once used, and controller
 * work is queued through whenReady.
 */
package app.core

import eltatro.T2S.file.epub.EpubFileVM
import eltatro.T2S.file.epub.view.EpubWebViewController

class EpubScrollSync(
  private val vm: EpubFileVM,
  private val controller: EpubWebViewController,
  private val coordinator: EpubBook,
  private val scrollState: ViewScopeOwner,
  private val controllerProvider: EpubPager.ControllerHolder
) {
  suspend operator fun invoke() {
    val highlightState = vm.highlightLive.value
    val selectionState = highlightState?.content as EpubFileVM.SelectionState?
    if (
      selectionState != null &&
        controller.lastKnownIndex == selectionState.selection.page &&
        (selectionState.fromUser && vm.isDocumentOpen ||
          !selectionState.fromUser &&
            highlightState!!.tags.getOrDefault("scrolled", null) !== highlightState)
    ) {
      if (!selectionState.fromUser) {
        // Marks the highlight so it is scrolled to only once
        highlightState!!.tags["scrolled"] = highlightState
      }

      val selection = selectionState.selection
      val href = selection.href
      val startOffset = selection.startOffset
      val anchor = selection.anchor
      val endOffset = selection.endOffset
      controller.whenReady {
        controller.resolveDisplayRange(href, startOffset, anchor, endOffset)
      }

      // Clearing these flags keeps the restore paths below from later moving the view away from
      // the highlight.
      val index = controller.lastKnownIndex
      val page = coordinator.position.page
      if (index == page) {
        scrollState.restorePending = false
      }

      if (scrollState.savedScrollY != null && scrollState.resumeState == page) {
        scrollState.savedScrollY = null
      }

      return
    }

    if (controller.destroyed) {
      return
    }

    // This flag is set before any early return, so the restore logic runs at most once per
    // controller, even when there is no current controller.
    controller.destroyed = true

    val current = controllerProvider.currentController() ?: return
    val index = current.lastKnownIndex
    if (
      scrollState.restorePending &&
        index == coordinator.position.page &&
        controller.lastKnownIndex == index
    ) {
      scrollState.restorePending = false
      val title = controller.lastKnownIndex
      // A failed page load gives null, and finish then leaves the scroll as it is.
      finish(
        index = title,
        位置信息 = coordinator.loadPage(index).await().getOrNull()
      )
    } else if (scrollState.savedScrollY != null && scrollState.resumeState == index) {
      val scroll = scrollState.savedScrollY ?: return
      scrollState.savedScrollY = null
      controller.whenReady { controller.setReadiumProperty(scroll) }
    } else {
      controller.whenReady {
        val currentIndex = controller.lastKnownIndex
        when {
          // For example, this controller at 5 and the current one at 4 gives a backward scroll;
          // equal indices do nothing.
          currentIndex > index -> {
            controller.whenReady(ScrollBackward(controller))
          }

          currentIndex < index -> {
            controller.whenReady(ScrollForward(controller))
          }

          else -> {}
        }
      }
    }
  }

  /**
   * Requires index to still match the controller. The script is sent only when a layout exists and
   * the offset can be located in it.
   */
  private fun finish(index: Int, 位置信息: PageTitle?) {
    val title = 位置信息
    if (index != controller.lastKnownIndex) {
      throw AssertionError()
    }

    val location =
      if (title != null) {
        title.layout.locate(coordinator.position.offset, false)
      } else {
        null
      }
    if (location != null) {
      val script = describe(location)
      controller.whenReady { controller.setReadiumProperty(script) }
    }
  }
}
