/*
 * Replays HistoryScreen.ItemText with the stored owner, tag and flags when invoked with a
 * composer, setting bit 1 in flags. The second argument is unboxed as a Number and its value is
 * otherwise ignored.
 */
package app.core;

import app.core.e62;
import app.core.ev2;
import app.core.fn0;
import app.core.he6;

public final class ComposableInvoker2 extends ev2 implements e62 {
     public final HistoryScreen owner;
     public final String tag;
     public final int flags;

    public ComposableInvoker2(final HistoryScreen owner, final String tag, final int flags) {
        super(2);
        this.owner = owner;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public final Object i0(Object p1, Object p2) {
        ((Number) p2).intValue();
        HistoryScreen.ItemText(owner, tag, (fn0) p1, flags | 1);
        return he6.a;
    }
}
