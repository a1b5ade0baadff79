/*
 * A three-argument callback that ignores all three of its arguments and passes the holder's input
 * to the wrapped action, then returns the unit value.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ActionHandler2 extends Lambda implements Callback3 {
    public final Callback1<InputEvent, UnitValue> action;
    public final InputHolder holder;

    public ActionHandler2(InputHandler inputHandler, InputHolder inputHolder) {
        super(3);
        this.action = inputHandler;
        this.holder = inputHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ActionScope scope = (ActionScope) obj;
        ActionTarget target = (ActionTarget) obj2;
        ActionState state = (ActionState) obj3;
        // The input is read from the holder on every call, not captured when the handler is built.
        this.action.invoke(this.holder.input);
        return UnitValue.INSTANCE;
    }
}
