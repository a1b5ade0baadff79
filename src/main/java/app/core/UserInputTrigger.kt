package app.core

class UserInputTrigger(
    private val inputProvider: hb1,
    private val resultHolder: h95<(Float) -> Unit>,
) {

    suspend fun trigger() {
        // Zero-length drag under user-input priority, then report a final value of 0
        inputProvider.a(ij3.UserInput) { it.b(0f) }
        // The result callback runs only after the drag call returns, so the 0 is reported once the
        // zero-length drag has finished.
        resultHolder.value.invoke(0f)
    }
}
