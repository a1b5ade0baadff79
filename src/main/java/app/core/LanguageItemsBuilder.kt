/*
 * Fills a lazy list with one row per PlaybackState2 item, delegating each row to
 * LanguageItemsContent with the whole list, the row index, the view model and the shared flag.
 */
package app.core

import androidx.compose.runtime.MutableState

private class LanguageItemsBuilder(
    private val items: List<PlaybackState2>,
    private val viewModel: TtsSettingsScreen,
    private val flag: MutableState<Boolean>,
): (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The content type of each row is the item at that index itself; with a null key, rows are
        // identified only by their position in the list.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = {
                items[it]
            },
            itemContent = composableLambda(
                -632812321,
                true,
            ) { _, index, composer, changed ->
                LanguageItemsContent(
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
