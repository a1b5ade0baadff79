/*
 * Renders the selected playback entry as a switch row: title as text, author as subtitle, playing
 * as the switch state and muted as the switch's enabled state. When the composer is skipping and
 * the changed mask reports nothing new, the previous output is kept.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

private class VoiceDetailsLabel(
    private val selected: State<PlaybackState2?>,
    private val viewModel: TtsSettingsScreen,
): (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) != 16 || !composer.skipping) {
            val value = selected.value
            // With nothing selected, both texts become empty and both switch flags false, so the
            // row still renders.
            viewModel.renderSwitchItem(
                text = value?.title ?: "",
                subTitle = value?.author ?: "",
                switchState = value?.playing ?: false,
                enabledSwitchState = value?.muted ?: false,
                composer = composer,
                changed = 32768,
            )
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
