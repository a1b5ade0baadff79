/*
 * Settings entry that links to PurchaseActivity until a purchase exists. onCreate adds an
 * ActivityLifecycleListener carrying a ViewRemovingListener bound to Purchases, so the entry can
 * take itself off screen later. onCreateView decides only once, when the view is created, whether
 * to show anything.
 */
package eltatro.T2S.settings.entry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import eltatro.T2S.X2S.R
import eltatro.T2S.billing.PurchaseActivity

import common.PurchaseBaseFragment
import common.Purchases

class PurchaseEntryFragment : PurchaseBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewRemovingListener = ViewRemovingListener(Purchases, this)
        addLifecycleCallbacks(ActivityLifecycleListener(Purchases, viewRemovingListener))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Already purchased: return a bare view set to GONE, so the fragment still has a view but
        // takes no space and shows no link.
        if (Purchases.isPurchased()) {
            val view = View(context)
            view.visibility = View.GONE
            return view
        }

        val fragView = inflater.inflate(R.layout.purchase_entry_fragment, container, false)
        fragView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(context, PurchaseActivity::class.java))
            }
        })
        return fragView
    }
}
