/*
 * Shows the ads consent layout inside a HostFragment, optionally embeds an extra child fragment
 * named by the host's arguments, and wires the privacy-policy, agree and disagree buttons to
 * listeners that each receive the view lifecycle owner, the clicked view and this fragment.
 */
package app.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import eltatro.T2S.R

internal class ConsentContainerFragment : LifecycleFragment(R.layout.eltatro_ads_consent) {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Skipped on restore, where the child fragment manager brings back the earlier child; the
        // cast throws if the parent is not a HostFragment.
        if (bundle == null) {
            val host = requireParentFragment() as HostFragment
            // optional extra fragment class passed in the host's arguments
            (host.getArguments()?.getSerializable("EF") as Class<*>?)?.newInstance()?.let {
                childFragmentManager.beginTransaction()
                    .replace(R.id.extend_container, it as Fragment).commit()
            }
        }
    }

    override fun onViewCreatedWithBindings(view: View, owner: LifecycleOwner, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.see_privacy_policy)!!.let {
            it.setOnClickListener(PrivacyPolicyClickListener(owner, it, this))
        }
        view.findViewById<View>(R.id.agree_btn)!!.let {
            it.setOnClickListener(AgreeClickListener(owner, it, this))
        }
        view.findViewById<View>(R.id.disagree_btn)!!.let {
            it.setOnClickListener(DisagreeClickListener(owner, it, this))
        }
    }

}
