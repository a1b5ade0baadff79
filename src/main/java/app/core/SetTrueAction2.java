/*
 * Zero-argument action that sets its boolean holder to true and returns Unit; calling it again
 * leaves the value true.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import app.core.o52;

public final class SetTrueAction2 extends Lambda implements o52 {
    public final ValueHolder<Boolean> flag;

    public SetTrueAction2(ValueHolder<Boolean> flag) {
        super(0);
        this.flag = flag;
    }

    @Override
    public final Object d() {
        this.flag.setValue(true);
        return UnitValue.INSTANCE;
    }
}
