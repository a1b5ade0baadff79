/*
 * Repaints a ShapeDrawable whenever the observed ObservableInt changes, copying its value into the
 * fill paint and invalidating the drawable so the swatch redraws in the new color.
 */
package he.android.theme.settings

import android.graphics.drawable.ShapeDrawable

import androidx.databinding.Observable
import androidx.databinding.ObservableInt

internal class ShapeColorListener(private val drawable: ShapeDrawable) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(observable: Observable, index: Int) {
        val color = (observable as ObservableInt).get()
        drawable.paint.color = color
        drawable.invalidateSelf()
    }
}
