package eltatro.T2S.settings.entry

import android.view.ViewGroup

import common.Observable
import common.Purchases

// Takes the purchase entry off screen once the purchase has been made.
internal class ViewRemovingListener(private val observable: Observable, private val fragment: PurchaseEntryFragment) : Observable.i() {

    /**
     * Any notification is handled by checking the purchase state again, so notifications that do
     * not change the state are ignored.
     */
    override fun i(observable: Observable, index: Int) {
        if (Purchases.isPurchased()) {
            // There may be no view yet or any more, so the layout is left alone and only the
            // fragment is removed.
            if (fragment.view != null) {
                val container = fragment.view!!.parent as ViewGroup
                container.removeView(fragment.view)
            }
            fragment.removeSelf()
        }
    }
}
