/*
 * Shows the selected voice's name as a section title, using an empty string when no voice is
 * selected, and reuses the previous output when the composer is skipping and the changed mask
 * shows no change.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

private class VoiceNameLabel(
    private val selected: State<VoiceDetails?>,
    private val viewModel: TtsSettingsScreen,
): (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) != 16 || !composer.skipping) {
            viewModel.renderSectionTitle(
                text = selected.value?.name ?: "",
                composer = composer,
                changed = 64,
            )
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
