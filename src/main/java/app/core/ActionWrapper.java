/*
 * Adapts a function that returns UnitValue into a Function0 that runs it and then returns Boolean
 * true.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionWrapper extends Lambda implements Function0 {
    public final Function0<UnitValue> action;

    public ActionWrapper(Function0<UnitValue> action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        this.action.invoke();
        return Boolean.valueOf(true);
    }
}
