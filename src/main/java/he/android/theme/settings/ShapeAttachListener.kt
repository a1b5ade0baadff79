package he.android.theme.settings

import android.view.View

import common.ColorSource

/**
 * Pairs one color source with one listener so that detaching removes exactly the listener that
 * attaching added.
 */
internal class ShapeAttachListener(private val colorSource: ColorSource, private val listener: ShapeColorListener) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        colorSource.addListener(listener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        colorSource.removeListener(listener)
    }
}
