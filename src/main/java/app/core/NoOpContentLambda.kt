/*
 * Shared empty PanelScope callback; INSTANCE lets callers reuse one object.
 */
package app.core

private class NoOpContentLambda: (PanelScope) -> Unit {
    override fun invoke(scope: PanelScope) {
    }

    companion object {
        val INSTANCE = NoOpContentLambda()
    }
}
