/*
 * Captures the arguments of xf3.b and replays them on invocation. i0 casts the first argument to a
 * composer and unboxes the second, then ignores it. It calls xf3.b with the stored duration,
 * callback and enabled flag, and with flags that have bit 0x0001 set.
 */
package app.core;

import app.core.e62;
import app.core.ev2;
import app.core.fn0;
import app.core.he6;
import app.core.o52;
import app.core.xf3;

public final class ComposeTimerLambda extends ev2 implements e62 {
    public final long duration;
    public final o52<he6> callback;
    public final boolean enabled;
    public final int flags;

    public ComposeTimerLambda(long duration, o52<he6> callback, boolean enabled, int flags) {
        super(2);
        this.duration = duration;
        this.callback = callback;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override public final Object i0(Object composer, Object flag) {
        ((Number) flag).intValue();
        xf3.b(this.duration, this.callback, this.enabled, (fn0) composer, this.flags | 0x0001);
        return he6.a;
    }
}
