/*
 * Empty PanelScope handler exposed as one shared INSTANCE for reuse.
 */
package app.core

private class NoOpSheetLambda: (PanelScope) -> Unit {
    override fun invoke(scope: PanelScope) {
    }

    companion object {
        val INSTANCE = NoOpSheetLambda()
    }
}
