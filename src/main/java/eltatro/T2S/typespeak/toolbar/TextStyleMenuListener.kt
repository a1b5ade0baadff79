package eltatro.T2S.typespeak.toolbar

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import common.TextStyleDialog

class TextStyleMenuListener constructor(private val lifecycleOwner: LifecycleOwner,private val toolBar:TypeSpeakToolBar):MenuItem.OnMenuItemClickListener{
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Clicks arriving while not resumed are ignored and reported as unhandled, so no dialog is
        // shown on a stopping activity.
        if(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            TextStyleDialog().show(toolBar.activity!!)
            return true
        }
        return false
    }
}
