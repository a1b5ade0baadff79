/*
 * Callback object whose behavior in e depends on kind. For kind 1 the argument is cast to t48, a
 * release message is logged through qd9.h and h is called on the target's G field; for any other
 * kind the target is an e6b whose e and l_3 are passed to the argument's x. zza_2 treats the
 * target as a p1a and returns its a.d().
 */
package app.core;

import app.core.c1a;
import app.core.e6b;
import app.core.ih8;
import app.core.n48;
import app.core.p1a;
import app.core.pd8;
import app.core.qd9;
import app.core.su8;
import app.core.t3b;
import app.core.t48;
import app.core.x59;
import app.core.z19;

public final class ResultDispatcher3 implements ih8, su8, x59 {
    public final int kind;
    public final Object target;

    public ResultDispatcher3(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void e(Object obj) {
        switch (this.kind) {
            case 1:
                t48 session = (t48) obj;
                qd9.h("Releasing engine reference.");
                ((n48) this.target).G.h();
                return;
            // Every kind except 1, including 0, takes this branch, so the target must then be an
            // e6b.
            default:
                e6b destination = (e6b) this.target;
                pd8 sink = (pd8) obj;
                int i = t3b.Y;
                boolean flag = destination.l_3;
                sink.x(destination.e, flag);
                return;
        }
    }

    @Override
    public final z19 zza_2() throws c1a {
        p1a wrapper = (p1a) this.target;
        // getClass throws on a null target before the try, so that case is not wrapped.
        wrapper.getClass();
        try {
            return wrapper.a.d();
        } catch (Throwable e) {
            // Any Throwable from d(), errors included, is rethrown wrapped in c1a.
            throw new c1a(e);
        }
    }
}
