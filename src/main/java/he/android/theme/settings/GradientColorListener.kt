package he.android.theme.settings

import android.graphics.drawable.GradientDrawable

import common.MutableColor
import common.Observable

internal class GradientColorListener(private val drawable: GradientDrawable) : Observable.i() {

    override fun i(observable: Observable, index: Int) {
        // Assumes this listener is only registered on a MutableColor; any other source makes the
        // cast throw.
        val color = (observable as MutableColor).color
        drawable.setColor(color)
    }
}
