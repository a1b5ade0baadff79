/*
 * Builds the form state in onCreate before any view exists, then shows it as a Compose screen. Two
 * observers react to the view model: ready finishes the activity, and each message opens a URL in
 * a viewer.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl

/**
 * The rule editor page: takes its edit session from the registry key in its arguments
 * (KEY_ARG_CAB), fills the form from the rule, and closes when the editor is done.
 */
class EditProcessFragment : BaseFragment() {
    val viewModel: TextProcessEditVMImpl by lazy {
        ViewModelProvider(this)[TextProcessEditVMImpl::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = viewModel
        // With a session already present, as after a recreation, the form is not refilled and the
        // user's edits stay.
        if (vm.session == null) {
            val key = requireArguments().getInt("KEY_ARG_CAB")
            val session = ArgumentRegistry.take(key) as EditSession?
            // A session that ran out (or a page restored without its process) closes the page.
            if (session == null) {
                requireActivity().finish()
                return
            }
            vm.session = session
            val rule = session.state
            // Rule fields map to the form as they stand: isActive to enabled, isVisible to
            // regexMode, isLocked to caseSensitive, and title to ruleText and tag to replacement,
            // each null becoming empty. subtitle goes to testOutput unchanged.
            vm.enabled.value = rule.isActive
            vm.regexMode.value = rule.isVisible
            vm.caseSensitive.value = rule.isLocked
            vm.ruleText.value = rule.title ?: ""
            vm.replacement.value = rule.tag ?: ""
            vm.testOutput.value = rule.subtitle
            vm.loaded.value = true
        }
        vm.ready.observe(this) { if (it) requireActivity().finish() }
        vm.messageQueue.observe(this) { url ->
            url.take()?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        // Back asks first when the form differs from the rule.
        requireActivity().onBackPressedDispatcher.addCallback(this) { vm.checkChanges() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setScreen(TextProcessEditScreen(viewModel)) }
}
