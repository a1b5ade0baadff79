/*
 * Opens the navigation drawer when a click reaches onSafeClick, getting the drawer controller from
 * the tool bar's host activity, which must be an AppFrameActivity.
 */
package eltatro.T2S.typespeak.toolbar

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.AppFrameActivity
import common.SafeClickListener

class OpenDrawerListener constructor(private val lifecycleOwner: LifecycleOwner,owner: LifecycleOwner, private val view: View,private val toolBar:TypeSpeakToolBar) : SafeClickListener(owner){
    override fun onSafeClick() {
        ((toolBar.activity as AppFrameActivity).drawerController).openDrawer()
    }
}
