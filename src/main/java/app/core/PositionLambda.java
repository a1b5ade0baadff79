/*
 * Reports the scroll position as one float, or one past the item count when the controller is
 * reversed.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class PositionLambda extends Lambda implements DismissCallback {
    public final ChangeTextSource controller;
    public final SlotTable state;

    public PositionLambda(ChangeTextSource changeTextSource, SlotTable slotTable) {
        super(0);
        this.controller = changeTextSource;
        this.state = slotTable;
    }

    @Override
    public final Object invoke() {
        if (this.controller.reversed) {
            // Example: with 10 items this yields 11.0, which is greater than any item index.
            return Float.valueOf(((float) this.state.getCount()) + 1.0f);
        }
        // Index 2 with fraction 500 gives 2.005.
        return Float.valueOf(((float) this.controller.getIndex()) + (((float) this.controller.getFraction()) / 100000.0f));
    }
}
