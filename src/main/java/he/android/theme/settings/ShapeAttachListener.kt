/*
 * Ties a ShapeColorListener to window attachment: the callback is added to the color source on
 * attach and removed on detach, so a detached swatch stops receiving updates.
 */
package he.android.theme.settings

import android.view.View

import androidx.databinding.Observable

internal class ShapeAttachListener(private val colorSource: Observable, private val listener: ShapeColorListener) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        colorSource.addOnPropertyChangedCallback(listener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        colorSource.removeOnPropertyChangedCallback(listener)
    }
}
