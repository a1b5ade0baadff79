package eltatro.T2S.module.about

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Activity2
import app.core.BaseFragment
import app.core.DelegateAdapter
import app.core.EdgeEffectFactory
import app.core.ItemBinding2
import app.core.ItemClickListener
import app.core.ObservableState
import app.core.OpenSourceLicenseLoader
import app.core.Resource
import app.core.ResourceIntentObserver
import app.core.ResourceRegistry
import app.core.StateController
import app.core.bind
import eltatro.T2S.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutFragment : BaseFragment() {
    private val viewModel: VM by viewModels()

    override fun onViewCreated(view: View, owner: Activity2, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.RecyclerView)
        recyclerView.edgeEffectFactory = EdgeEffectFactory(styleSource())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.bind(owner, viewModel.adapter)

        with(viewModel.intentEvents) {
            // The state is passed twice because the observer both reads results from it and resets
            // it through the same object.
            observe(owner, ResourceIntentObserver(this, this, this@AboutFragment))
        }
    }

    /**
     * Lives in the view model so the adapter and its loaded licenses survive view recreation.
     */
    class VM(navigator: StateController) : ResourceRegistry() {
        val intentEvents = ObservableState<Resource<Intent>>()

        /**
         * The adapter shares intentEvents with the fragment, so items can emit intents that the
         * fragment observes and launches.
         */
        val adapter = AboutListAdapter(viewModelScope, navigator, intentEvents)
    }

    class AboutItem(
        val titleRes: Int,
        @StringRes
        val contentRes: Int
    )

    class AboutListAdapter(
        scope: CoroutineScope,
        val navigator: StateController,
        val intentEvents: ObservableState<Resource<Intent>>
    ) : DelegateAdapter() {

        init {
            addDelegate(TitleDelegate())
            addDelegate(LicenseDelegate())
            // The header delegate is registered and also shown as the first item
            val header = HeaderDelegate(this)
            addDelegate(header)
            // The delegate object itself is the first list item, so the header row always sits
            // above the thanks and license sections.
            addItem(header)
            addItem(AboutItem(R.string.special_thanks, R.string.special_thanks_content))
            // Items added here land after the two synchronous items, because the coroutine body
            // runs after init has queued them.
            scope.launch {
                addItem(AboutItem(R.string.open_source_license, 0))
                // Licenses are loaded off the main thread and appended after the section title
                val licenses = withContext(Dispatchers.IO) { OpenSourceLicenseLoader() }
                // The start index must be read before addAll, so the inserted range begins at the
                // first license row, right after the section title added above.
                val type = items.size
                items.addAll(licenses)
                notifyItemRangeInserted(type, licenses.size)
            }
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ItemViewHolder(
        val binding: ItemBinding2
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.clickTarget.setOnClickListener(ItemClickListener(this))
        }
    }
}
