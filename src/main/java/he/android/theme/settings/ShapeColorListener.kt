package he.android.theme.settings

import android.graphics.drawable.ShapeDrawable

import common.MutableColor
import common.Observable

internal class ShapeColorListener(private val drawable: ShapeDrawable) : Observable.i() {

    override fun i(observable: Observable, index: Int) {
        val color = (observable as MutableColor).color
        drawable.paint.color = color
        // A ShapeDrawable does not repaint after a paint change until it is invalidated.
        drawable.invalidateSelf()
    }
}
