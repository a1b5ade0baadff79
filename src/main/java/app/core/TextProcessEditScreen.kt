/*
 * Draws the rule editor from the view model's observables and writes every edit straight back into
 * them, so all state lives in the view model. Each field reads its value as Compose state, and
 * typing sets the same observable, which recomposes the field. Complaints from a save arrive
 * through events and become an error line under the match field. Two dialogs hang off the
 * exitPrompt and changed flags and are drawn outside the scrolling column.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eltatro.T2S.R
import eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl

/**
 * Compose screen for editing a custom text process: the match (with its regex and case
 * switches), the replacement, the test text with its speak button, the templates, and the
 * delete and discard questions.
 */
class TextProcessEditScreen(val viewModel: TextProcessEditVMImpl) : ComposableContent4 {

    @Composable
    override fun Content() {
        val vm = viewModel
        val match by vm.ruleText.observeAsState("")
        val replacement by vm.replacement.observeAsState("")
        // Observed with no initial value, so test is null until the view model sets a test text.
        val test by vm.testOutput.observeAsState()
        // A null event means there is nothing to complain about.
        val event by vm.events.observeAsState()
        // A changed match clears the last save's complaint; a syntax error stays while it holds.
        val status = when (val e = event) {
            is TextProcessEditVM.Event.EmptyRuleEvent -> stringResource(R.string.tts_settings_text_process_custom_edit_match_empty)
            is TextProcessEditVM.Event.InvalidPatternEvent -> stringResource(R.string.tts_settings_text_process_custom_edit_match_all)
            is TextProcessEditVM.Event.SyntaxError -> e.message
            else -> null
        }
        // Padding after verticalScroll sits inside the scrolling area, so it scrolls with the
        // content.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.tts_settings_text_process_custom_edit), Modifier.weight(1f),
                    style = MaterialTheme.typography.h6)
                // Delete only calls requestExit; the deletion itself is the cancelEdit confirmed
                // in the exitPrompt question below.
                TextButton({ vm.requestExit() }) { Text(stringResource(R.string.delete)) }
                TextButton({ vm.save() }) { Text(stringResource(R.string.save)) }
            }
            // Events are cleared before the new match is set, so the error line disappears at
            // once, since status is derived from event.
            OutlinedTextField(match, { vm.events.value = null; vm.ruleText.value = it }, Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.tts_settings_text_process_custom_edit_match)) },
                isError = status != null)
            if (status != null) Text(status, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
            Toggle(vm.regexMode, R.string.tts_settings_text_process_custom_edit_regex)
            Toggle(vm.caseSensitive, R.string.tts_settings_text_process_custom_edit_match_case)
            OutlinedTextField(replacement, { vm.replacement.value = it }, Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.tts_settings_text_process_custom_edit_replace)) },
                placeholder = { Text(stringResource(R.string.tts_settings_text_process_custom_edit_replace_hint)) })
            Text(stringResource(R.string.tts_settings_text_process_custom_edit_test), color = MaterialTheme.colors.primary)
            // No test text yet shows the default test text.
            val shown = test ?: stringResource(R.string.tts_settings_text_process_custom_edit_test_def)
            // Typing here writes testOutput, and from then on the typed text replaces the default.
            OutlinedTextField(shown, { vm.testOutput.value = it }, Modifier.fillMaxWidth())
            // The text shown is tested, so the default test text is spoken when nothing has been
            // typed.
            Button({ vm.runTextTest(shown) }) { Text(stringResource(R.string.speak)) }
            TextButton({ vm.applyTriangleTemplate() }) { Text(stringResource(R.string.tts_settings_text_process_custom_edit_help_template_triangle_title)) }
            TextButton({ vm.applyWordMatchTemplate() }) { Text(stringResource(R.string.tts_settings_text_process_custom_edit_help_template_word_title)) }
            TextButton({ vm.applyRmBracketsTemplate() }) { Text(stringResource(R.string.tts_settings_text_process_custom_edit_help_template_rm_brackets_title)) }
            TextButton({ vm.showRegexHelp() }) { Text(stringResource(R.string.tts_settings_text_process_custom_edit_help_regex)) }
        }
        // Both questions sit outside the Column, so they show as dialogs whatever the scroll
        // position.
        Question(vm.exitPrompt, R.string.tts_settings_text_process_custom_edit_delete, R.string.delete) { vm.cancelEdit() }
        Question(vm.changed, R.string.tts_settings_text_process_custom_edit_discard, R.string.discard) { vm.resetChanges() }
    }

    @Composable
    fun Toggle(state: Observable<Boolean>, label: Int) {
        // A switch shows off until the observable has a value.
        val on by state.observeAsState(false)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(label), Modifier.weight(1f))
            // The switch writes its new value straight into the observable, which recomposes it.
            Switch(on, { state.value = it })
        }
    }

    /** A question shown while the flag is set; dismissing it clears the flag. */
    @Composable
    fun Question(shown: Observable<Boolean>, message: Int, confirm: Int, onConfirm: () -> Unit) {
        val visible by shown.observeAsState(false)
        if (visible) {
            // Only dismissal clears the flag here; the confirm button just calls onConfirm.
            AlertDialog(onDismissRequest = { shown.value = false },
                text = { Text(stringResource(message)) },
                confirmButton = { TextButton(onConfirm) { Text(stringResource(confirm)) } },
                dismissButton = { TextButton({ shown.value = false }) { Text(stringResource(R.string.cancel)) } })
        }
    }
}
