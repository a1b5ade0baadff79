package app.core

class FrameTimer(
    val frameSource: LayoutState
) {
    // Waits for a press that comes at least 40 ms after the given one.
    suspend fun await(scope: PointerScope): LayoutState {
        // Starts from frameSource's timestamp; each loop pass replaces it with the newest press.
        var state = frameSource
        val start = state.uptimeMillis
        scope.viewConfiguration.minTapInterval()
        val target = start + 40L
        // Presses earlier than start + 40 ms are dropped; with start 1000, a press at 1030 is
        // skipped and one at 1045 returns.
        do {
            state = awaitPress(scope, true)
        } while (state.uptimeMillis < target)
        return state
    }
}
