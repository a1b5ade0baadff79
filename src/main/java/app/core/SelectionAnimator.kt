/*
 * Animates an expansion state to one of two sizes: minExpanDp when the selection is already
 * expanded, maxExpanDp otherwise.
 */
package app.core

private class SelectionExpander(
    private val isSelectionExpanded: Boolean,
    private val animatable: ExpansionState,
    private val minExpanDp: Float,
    private val maxExpanDp: Float,
) {


    suspend fun run() {
        if (isSelectionExpanded) {
            animatable.animate(minExpanDp)
        } else {
            animatable.animate(maxExpanDp)
        }
    }
}
