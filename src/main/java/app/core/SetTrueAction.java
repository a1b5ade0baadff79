/*
 * Function0 that sets the owner's position to 0, then sets the flag holder to true, and returns
 * Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTrueAction extends Lambda implements Function0 {
    public final PositionState owner;
    public final ValueHolder<Boolean> flag;

    public SetTrueAction(PositionState owner, ValueHolder<Boolean> flag) {
        super(0);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        this.owner.setPosition(0);
        this.flag.setValue(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
