package he.android.theme.settings

import android.graphics.drawable.GradientDrawable

import androidx.databinding.Observable
import androidx.databinding.ObservableInt

internal class GradientColorListener(private val drawable: GradientDrawable) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(observable: Observable, index: Int) {
        // Assumes this listener is only registered on an ObservableInt; any other source makes the
        // cast throw.
        val color = (observable as ObservableInt).get()
        drawable.setColor(color)
    }
}
