/*
 * Hosts the rule list as Compose content inside a ComposeView and sends taps to the view model.
 * Tapping a rule calls selectProcessor, and the resulting selectedProcessor value is observed by a
 * TextProcessLauncher that is given the fragment. Creating a rule starts the edit activity
 * directly with a fresh processor. The new rule reaches the view model only if the edit session
 * calls its Store, whose lambda hands the rule to addRule.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import eltatro.T2S.R
import eltatro.T2S.tts.settings.textprocess.TextProcessEditActivity
import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl

/**
 * The text-processing rules page: the custom rules (tap one to edit it) and the create entry.
 */
class TextProcessSettingsFragment : BaseFragment() {
    /**
     * Lazy, so the view model is fetched on first use. Being scoped to this fragment, it outlives
     * configuration changes.
     */
    val viewModel: TextProcessSettingsVMImpl by lazy {
        ViewModelProvider(this)[TextProcessSettingsVMImpl::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment creation with the fragment as owner, not its view. The same
        // selected value fills both of the launcher's first two arguments.
        val selected = viewModel.selectedProcessor
        selected.observe(this, TextProcessLauncher(selected, selected, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setScreen(object : ComposableContent4 {
                @Composable
                override fun Content() = Rules()
            })
        }

    /** A new rule opens in the editor, active and empty; saving adds it. */
    fun createRule() {
        // Saving in the editor goes through the Store lambda to addRule; the third EditSession
        // argument is null here.
        TextProcessEditActivity.EditLauncher.start(this, EditSession(TextProcessor(0L, 1, "", "", null, null),
            EditSession.Store { viewModel.addRule(it) }, null))
    }

    @Composable
    fun Rules() {
        // Until items arrive the list is empty, so only the header and the create button show.
        val items by viewModel.processorItems.observeAsState(emptyList())
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(vertical = 8.dp)) {
            Text(stringResource(R.string.tts_settings_text_process_custom), Modifier.padding(16.dp),
                color = MaterialTheme.colors.primary, style = MaterialTheme.typography.subtitle2)
            for (item in items) {
                val rule = item.source.default
                // Each item gets its own TextView, filled by ReplacementTextBinder with the rule's
                // tag and title, each empty when null. The binder must implement (TextView) ->
                // Unit or the cast throws.
                AndroidView({ TextView(it) }, Modifier.fillMaxWidth()
                    .clickable { viewModel.selectProcessor(item.source) }.padding(16.dp, 12.dp),
                    ReplacementTextBinder(rule.tag ?: "", rule.title ?: "") as (TextView) -> Unit)
            }
            TextButton({ createRule() }, Modifier.padding(horizontal = 8.dp)) {
                Text(stringResource(R.string.tts_settings_text_process_create))
            }
        }
    }
}
