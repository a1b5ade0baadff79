/*
 * Shows the privacy policy screen: it installs the toolbar as the activity's action bar with a
 * back arrow, then connects the view model's results list and query status to observers bound to
 * the supplied lifecycle owner.
 */
package app.core

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eltatro.T2S.R
import eltatro.android.lifecycle.LifecycleExtensionsKt

class PrivacyPolicyFragment : LifecycleFragment(R.layout.eltatro_ads_privacy_policy) {
    private val viewModel: ConsentViewModel by viewModels<ConsentViewModel>()

    override fun onViewCreatedWithBindings(view: View, owner: LifecycleOwner, savedInstanceState: Bundle?) {
        // The !! throws if the layout has no view with this id, and the cast below needs the host
        // to be an AppCompatActivity.
        val toolbar: Toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        requireActivity().setTitle(R.string.ads_consent_privacy_policy)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)

        // Back navigation goes through the activity, so a tap does nothing if the fragment is no
        // longer attached.
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        with(view.findViewById<RecyclerView>(R.id.ads_privacy_policy_recycler_view)!!) {
            layoutManager = LinearLayoutManager(this@PrivacyPolicyFragment.context)
            itemAnimator = DefaultItemAnimator()

            val items = viewModel.results
            // The results holder is passed for both observer arguments, along with this
            // RecyclerView.
            items.observe(owner, LazyListObserver(items, items, this))
            LifecycleExtensionsKt.runOnNextEvent(owner.lifecycle, RecyclerLifecycleObserver(this))
        }

        with(viewModel.queryStatus) {
            observe(owner, PolicyObserver(this, this, this@PrivacyPolicyFragment))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
