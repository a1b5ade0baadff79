/*
 * Shows a given view in a focusable popup window placed next to an anchor view and sized to the
 * space the anchor's window can show. The constructor moves the content view's elevation onto the
 * popup window. showAt measures the content within the root view's bounds, clipped to the visible
 * display frame, then places it. If the root has not been laid out yet, showAt waits for the next
 * layout pass and retries.
 */
package app.core

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class AnchoredPopup(view: View) {
  private val popup = PopupWindow(view)
  private val maxWidth = 0
  private val maxHeight = 0
  /**
   * Raised on each showAt call; a deferred retry runs only if no later showAt call has happened
   * since.
   */
  private var showToken = 0

  init {
    val el = view.elevation
    if (el > 0) {
      popup.elevation = el
      view.elevation = 0f
    }

    popup.isOutsideTouchable = false
    popup.isFocusable = true
  }

  fun showAt(view: View, xOffset: Int, yOffset: Int) {
    ++showToken

    val rootView = view.rootView as ViewGroup
    if (rootView.isLaidOut) {
      val r = Rect()
      rootView.getWindowVisibleDisplayFrame(r)

      // The usable area is the smaller of the root size and the visible frame. For example, a
      // 2400-pixel-high root with a keyboard leaving a 1500-pixel frame gives h = 1500.
      var w = rootView.width.coerceAtMost(r.width())
      var h = rootView.height.coerceAtMost(r.height())

      if (maxWidth > 0)
        w = w.coerceAtMost(maxWidth)
      if (maxHeight > 0)
        h = h.coerceAtMost(maxHeight)

      val contentView = popup.contentView

      contentView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))

      popup.width = contentView.measuredWidth
      popup.height = contentView.measuredHeight

      val p = view.getOffsetRelativeTo(rootView)
      val x = p.x + xOffset

      // Below the anchor if it fits, else above it, else aligned to the bottom edge
      val y = if ((h - (p.y + view.height) >= popup.height))
        p.y + view.height + yOffset
      else if (p.y >= popup.height)
        p.y - popup.height + yOffset
      else
        h - popup.height + yOffset

      popup.showAtLocation(view, Gravity.TOP or Gravity.LEFT, x, y)
    }
    else {
      val showToken = showToken
      // The weak reference keeps the pending listener from holding on to the anchor view.
      val viewRef = WeakReference(view)

      rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View?,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // The listener removes itself, so each deferred call acts on one layout pass at most.
          v!!.removeOnLayoutChangeListener(this)

          if (showToken == this@AnchoredPopup.showToken) {
            val view = viewRef.get()
            if (view != null)
              showAt(view, xOffset, yOffset)
          }
        }
      })
    }
  }
}
