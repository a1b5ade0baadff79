/*
 * Callback taking one argument: it unboxes the argument as a Boolean, passes it to applyFlag on
 * the holder's target, and returns the shared unit value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanSetter extends Lambda implements Function1 {
    public final ValueHolder $holder;

    public BooleanSetter(ValueHolder holder) {
        super(1);
        this.$holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.$holder.getTarget().applyFlag(booleanValue);
        return UnitValue.INSTANCE;
    }
}
