/*
 * Observer for the enabled flag that redraws the switch tile whenever the value changes.
 */
package eltatro.T2S.copy2speak.qstile;

import app.core.CallbackBase;
import app.core.ValueHolder4;

public final class StateObserver extends CallbackBase<Boolean> {

    public final C2SSwitchTileService service;

    public StateObserver(
            ValueHolder4<Boolean> provider,
            ValueHolder4<Boolean> holder,
            C2SSwitchTileService service
    ) {
        super(holder);
        this.service = service;
    }

    @Override
    public final void onChanged(Boolean value) {
        C2SSwitchTileService.updateTileState(service);
    }
}
