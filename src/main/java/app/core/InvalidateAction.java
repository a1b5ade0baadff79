/*
 * Function object bound to an Invalidator; invoking it resets that invalidator's pending flag to
 * false.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class InvalidateAction extends MethodReference implements Function0 {

    public InvalidateAction(Invalidator invalidator) {
        super(0, invalidator, Invalidator.class, "invalidate", "invalidate()V", 0);
    }

    @Override
    public final Object invoke() {
        Invalidator invalidator = (Invalidator) this.receiver;
        // Marks nothing as pending, so later checks of the flag see it cleared.
        invalidator.pending.set(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
