package app.core

/**
 * Shows or hides an [AnchorSource]. The sheet is shown when [isValueChanged] is false, [dialogEnabledState] holds no
 * value and [childState] is [ScreenVisibility.VisibleOnSmallScreen]: as [SheetState.HalfExpanded] if the anchors
 * contain that state, otherwise as [SheetState.Expanded]. In every other case the sheet is hidden.
 */
suspend fun updateSheetVisibility(
    isValueChanged: Boolean,
    dialogEnabledState: FloatHolder<PdfViewModel.PageRectRatio?>,
    childState: ValueHolder<ScreenVisibility>, sheetState: AnchorSource
) {
    if (!isValueChanged && dialogEnabledState.value == null && childState.value == ScreenVisibility.VisibleOnSmallScreen) {
        val states = sheetState.getAnchors().values
        // HalfExpanded is only a valid target when the anchors define it, so sheets without that
        // anchor fall back to Expanded.
        val state = if (!states.contains(SheetState.HalfExpanded)) SheetState.Expanded else SheetState.HalfExpanded
        sheetState.animateTo(state)
    } else {
        // Any changed value, held dialog rect ratio, or other child visibility hides the sheet,
        // even if already hidden.
        sheetState.hide()
    }
}
