/*
 * Dismiss listener that emits a dismiss event carrying the current screen state, then clears that
 * state.
 */
package app.core;

public final class ValueSetterAction2 implements DismissListener {

    public final ValueHolder liveState;
    public final ComposeContext sink;

    public ValueSetterAction2(ValueHolder valueHolder, ComposeContext composeContext) {
        this.liveState = valueHolder;
        this.sink = composeContext;
    }

    @Override
    public final void dismiss() {
        ScreenState screenState = (ScreenState) this.liveState.getValue();
        // With no current state nothing is emitted, so a second dismiss after clearing does
        // nothing.
        if (screenState != null) {
            ScreenDismissEvent screenDismissEvent = new ScreenDismissEvent(screenState);
            // Emitted before the value is cleared, so the event still carries the state being
            // dismissed.
            this.sink.emit(screenDismissEvent);
            this.liveState.setValue(null);
        }
    }
}
