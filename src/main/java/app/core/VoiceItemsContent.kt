/*
 * Renders every SourceProvider as a voice row whose select action calls onEngineTap with that same
 * item, and places a divider between consecutive rows. The body runs unless the composer is
 * skipping and the changed mask reports no change, in which case the previous rows are kept.
 */
package app.core

import androidx.compose.runtime.Composer

private class VoiceItemsContent(
    private val items: List<SourceProvider>,
    private val viewModel: TtsSettingsScreen,
): (ItemDispatcher, Composer, Int) -> Unit {
    override fun invoke(
        itemDispatcher: ItemDispatcher,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) != 16 || !composer.skipping) {
            items.forEachIndexed { i, voiceData ->
                viewModel.renderVoiceItem(
                    data = voiceData,
                    onSelect = { viewModel.onEngineTap(voiceData) },
                    composer = composer,
                    changed = 520,
                )
                // Comparing with lastIndex leaves no divider after the final row; an empty list
                // draws nothing at all.
                if (i != items.lastIndex) {
                    PrimaryDivider(
                        composer = composer,
                        changed = 0,
                    )
                }
            }
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
