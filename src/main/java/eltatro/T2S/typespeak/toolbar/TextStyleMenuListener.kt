package eltatro.T2S.typespeak.toolbar

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import app.core.BaseFragment2
import app.core.PreviewFragmentFactory

class TextStyleMenuListener constructor(private val lifecycle: Lifecycle, private val toolBar: BaseFragment2) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Clicks arriving while not resumed are ignored and reported as unhandled, so no dialog is
        // shown on a stopping activity.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // The text-style page with all of its parts: preview, text alpha and text size.
            PreviewFragmentFactory(toolBar, true, true, true).invoke()
            return true
        }
        return false
    }
}
