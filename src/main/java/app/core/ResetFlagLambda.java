/*
 * No-argument callback that sets the held Boolean value to false each time it is invoked and
 * returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetFlagLambda extends Lambda implements Function0 {
    public final ValueHolder4<Boolean> flag;

    public ResetFlagLambda(ValueHolder4<Boolean> flag) {
        super(0);
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
