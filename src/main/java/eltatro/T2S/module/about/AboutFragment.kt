/*
 * Shows an about screen as one scrolling list: a header, a special-thanks entry, then an
 * open-source licence section whose entries load in the background. The list's adapter lives in a
 * fragment-scoped ViewModel, so a recreated view reuses the same items and any licences already
 * loaded. The adapter picks a delegate by each item's class and is handed the intentEvents state,
 * which the fragment observes and starts as activities.
 */
package eltatro.T2S.module.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AboutLicenseBinding
import app.core.AppContext
import app.core.BaseFragment
import app.core.DelegateAdapter
import app.core.EdgeEffectFactory
import app.core.ObservableState
import app.core.OpenSourceLicenseEntry
import app.core.OpenSourceLicenseLoader
import app.core.Resource
import app.core.StateController
import app.core.ThemeManager
import app.core.ViewModelBase
import eltatro.T2S.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutFragment : BaseFragment(R.layout.about_fragment) {
    /**
     * VM takes a StateController, so it is built by the activity's default factory, which must be
     * able to supply one.
     */
    private val viewModel: VM by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onViewCreatedWithBindings(view: View, owner: LifecycleOwner, savedInstanceState: Bundle?) {
        // The !! fails at once if the layout lacks this id.
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.RecyclerView)!!
        recyclerView.edgeEffectFactory = EdgeEffectFactory(ThemeManager.getInstance(requireContext()).defaultStyle)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The adapter outlives the view, so it is let go with the view.
        recyclerView.adapter = viewModel.adapter
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.adapter = null
            }
        })

        // Each intent is taken once, so a recreated view does not launch it again.
        viewModel.intentEvents.observe(owner) { event -> if (!event.isConsumed) startActivity(event.take()) }
    }

    class VM(navigator: StateController) : ViewModelBase() {
        val intentEvents = ObservableState<Resource<Intent>>()

        /**
         * Built on viewModelScope, so the licence load runs once per ViewModel, not once per view,
         * and is cancelled when the ViewModel is cleared.
         */
        val adapter = AboutListAdapter(viewModelScope, navigator, intentEvents)
    }

    /**
     * A contentRes of 0 marks a title with no body, as used for the licence section heading.
     */
    class AboutItem(
        @JvmField val titleRes: Int,
        @StringRes
        @JvmField val contentRes: Int
    )

    class AboutListAdapter(
        scope: CoroutineScope,
        @JvmField val navigator: StateController,
        @JvmField val intentEvents: ObservableState<Resource<Intent>>
    ) : DelegateAdapter() {

        init {
            addDelegate(AboutItem::class.java, TitleDelegate())
            addDelegate(OpenSourceLicenseEntry::class.java, LicenseDelegate())
            // The header delegate is registered and also shown as the first item
            val header = HeaderDelegate(this)
            addDelegate(HeaderDelegate::class.java, header)
            addItem(header)
            addItem(AboutItem(R.string.special_thanks, R.string.special_thanks_content))
            // viewModelScope runs on the main thread, so the section title is added before the IO
            // load starts and appears ahead of the licences.
            scope.launch {
                addItem(AboutItem(R.string.open_source_license, 0))
                // Licenses are loaded off the main thread and appended after the section title
                val licenses = withContext(Dispatchers.IO) { OpenSourceLicenseLoader.load(AppContext.requireApplication()) }
                // This is the insertion start index; after header, thanks and the licence title it
                // is 3, so five licences fill positions 3 to 7. Adding straight to items skips
                // addItem, so the range is notified here.
                val type = items.size
                items.addAll(licenses)
                notifyItemRangeInserted(type, licenses.size)
            }
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ItemViewHolder(
        @JvmField val binding: AboutLicenseBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // A tapped licence opens its project's page.
            binding.clickTarget.setOnClickListener { v ->
                binding.viewModel?.url?.let { v.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
        }
    }
}
