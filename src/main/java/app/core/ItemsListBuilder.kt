/*
 * Fills a lazy list with one row per VoiceDetails item, each drawn by ItemsContent from the whole
 * list, its index, the view model and the shared flag.
 */
package app.core

import androidx.compose.runtime.MutableState

private class ItemsListBuilder(
    private val items: List<VoiceDetails>,
    private val viewModel: TtsSettingsScreen,
    private val flag: MutableState<Boolean>,
): (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // count and contentType both read items, so indexes stay within 0 until items.size; no key
        // is passed, and the composable key matches LanguageItemsBuilder's.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = {
                items[it]
            },
            itemContent = composableLambda(-632812321, true) { _, index, composer, changed ->
                ItemsContent(
                    items = items,
                    index = index,
                    viewModel = viewModel,
                    flag = flag,
                    composer = composer,
                    changed = changed,
                )
            },
        )
    }
}
