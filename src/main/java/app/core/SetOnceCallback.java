/*
 * Set-backed object whose stop call dispatches the shared stop event through its base class.
 */
package app.core;

import java.util.Set;

public final class SetOnceCallback extends BaseSet implements Stoppable2 {
    public SetOnceCallback(Set set) {
        super(set);
    }

    @Override
    public final void stop() {
        dispatch(OffsetMath.STOP_EVENT);
    }
}
