/*
 * Callback that writes each Boolean it receives into the flow and returns Unit; a null argument
 * fails on unboxing before the flow changes.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanSetter2 extends Lambda implements Function1 {
    public final Observable<Boolean> flow;

    public BooleanSetter2(Observable<Boolean> flow) {
        super(1);
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object value) {
        boolean enabled = (Boolean)value;
        this.flow.setValue(enabled);
        return Unit.INSTANCE;
    }
}
