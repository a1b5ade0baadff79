/*
 * Observes one-shot Resource events and clears the bound text field the first time each event is
 * seen.
 */
package app.core;

import kotlin.Unit;

public final class ClearTextObserver extends CallbackBase {
    public final InputEditText editText;

    public ClearTextObserver(ObservableState<Resource<Unit>> source, ObservableState target, InputEditText inputEditText) {
        super(target);
        this.editText = inputEditText;
    }

    @Override // app.core.CallbackBase
    public final void onResult(Object obj) {
        Resource resource = (Resource) obj;
        // Once an event is marked handled, repeated deliveries of it are ignored.
        if (resource.isHandled()) {
            return;
        }
        resource.peekContent();
        resource.markHandled();
        // An already empty field is not reset, so the clear only fires text listeners when there
        // was text to remove.
        if (this.editText.length() > 0) {
            this.editText.setText("");
        }
    }
}
