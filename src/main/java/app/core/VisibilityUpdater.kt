/*
 * Waits 200 ms, then switches small-screen visibility to hidden if the sheet is hidden, the layout
 * isn't compact and no page ratio exists.
 */
package app.core

import kotlinx.coroutines.delay

suspend fun VisibilityUpdater(visibility: SheetStateHolder, visibilityState: MutableValueHolder<ScreenVisibility>, isCompact: Boolean, valueHolder: ValueHolder<PdfViewModel.PageRectRatio?>) {
    delay(200)

    if (visibility.currentValue == SheetState.Hidden && !isCompact && valueHolder.value == null) {
        if (visibilityState.value == ScreenVisibility.VisibleOnSmallScreen)
            visibilityState.value = ScreenVisibility.Hidden
    }
}
