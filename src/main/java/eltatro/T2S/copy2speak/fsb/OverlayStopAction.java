package eltatro.T2S.copy2speak.fsb;

import app.core.FloatingControlPanel;
import app.core.Function0;
import app.core.LambdaBase;
import app.core.UnitValue;

/**
 * Hides the floating panel when invoked and returns Unit to satisfy the Function0 contract.
 */
public final class OverlayStopAction extends LambdaBase implements Function0 {

    public final FloatingControlPanel controller;

    public OverlayStopAction(FloatingControlPanel controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        controller.hide();
        return UnitValue.INSTANCE;
    }
}
