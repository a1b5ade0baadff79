/*
 * A Kotlin one-argument function that runs two actions on the same argument, first then second,
 * and returns UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CombinedAction extends Lambda implements Function1 {
    public final Function1<Object, UnitValue> firstAction;
    public final Function1<Object, UnitValue> secondAction;

    public CombinedAction(Function1<Object, UnitValue> firstAction, Function1<Object, UnitValue> secondAction) {
        super(1);
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object param1) {
        // If firstAction throws, secondAction is never called and the exception leaves invoke.
        firstAction.invoke(param1);
        secondAction.invoke(param1);
        return UnitValue.INSTANCE;
    }
}
