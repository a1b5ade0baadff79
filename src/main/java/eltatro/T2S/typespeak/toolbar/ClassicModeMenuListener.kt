package eltatro.T2S.typespeak.toolbar

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ClassicModeMenuListener constructor(private val lifecycleOwner: LifecycleOwner,private val toolBar:TypeSpeakToolBar):MenuItem.OnMenuItemClickListener{
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Switching modes is only done while resumed; otherwise the click returns false as
        // unhandled.
        if(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            TypeSpeakToolBar.getContainerFragment(toolBar).switchToClassicMode()
            return true
        }
        return false
    }
}
