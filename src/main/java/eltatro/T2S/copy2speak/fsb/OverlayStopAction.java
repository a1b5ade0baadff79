/*
 * Zero-argument Kotlin function that hides the given floating panel; FSBService registers it to
 * run on its lifecycle's next event.
 */
package eltatro.T2S.copy2speak.fsb;

import app.core.FloatingControlPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OverlayStopAction extends Lambda<Unit> implements Function0<Unit> {

    public final FloatingControlPanel controller;

    public OverlayStopAction(FloatingControlPanel controller) {
        // 0 is the arity of this function.
        super(0);
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        controller.hide();
        return Unit.INSTANCE;
    }
}
