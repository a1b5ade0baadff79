/*
 * Handles a tool-bar menu tap by finding the nearest ancestor TypeSpeakFragment and clearing the
 * FULL_SIZE flag on its controller view model's state.
 */
package eltatro.T2S.typespeak.toolbar

import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.core.TypeSpeakFragment
import eltatro.T2S.typespeak.TypeSpeakControllerViewModel

class ClassicModeMenuListener constructor(private val lifecycle: Lifecycle, private val toolBar: Fragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The tap counts as handled only while the lifecycle is at least RESUMED; otherwise it
        // returns false.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // The page switches to the talk mode when its full-size flag goes off.
            var parent = toolBar.parentFragment
            // Walks up the parent chain because the tool bar can sit several fragment levels below
            // the TypeSpeakFragment.
            while (parent != null && parent !is TypeSpeakFragment) {
                parent = parent.parentFragment
            }
            ((parent as TypeSpeakFragment).viewModel.value as TypeSpeakControllerViewModel).state.FULL_SIZE.value = false
            return true
        }
        return false
    }
}
