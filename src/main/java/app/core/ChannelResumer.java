/*
 * Completion hooks for an ea0 built from a context and a channel-like object. On failure the cause
 * goes to this.F.t, and only if t returns false and the failure was not already handled is it
 * passed on to vb5.p together with this.E. On success t is called with null instead. B returns the
 * object itself and b defers to the superclass.
 */
package app.core;

import app.core.ea0;
import app.core.he6;
import app.core.i0;
import app.core.mv0;
import app.core.qa4;
import app.core.vb5;

public final class ChannelResumer<E> extends ea0 implements qa4<E> {
    public ChannelResumer(mv0 context, i0 channel) {
        super(context, channel);
    }

    @Override
    public final void F0(Throwable cause, boolean handled) {
        if (!this.F.t(cause) && !handled) {
            vb5.p(this.E, cause);
        }
    }

    @Override
    public final void G0(Object rawResult) {
        // The result must be an he6 or the cast throws; its value is not used further.
        he6 value = (he6) rawResult;
        this.F.t(null);
    }

    @Override
    public final ChannelResumer B() {
        return this;
    }

    @Override
    public final boolean b() {
        return super.b();
    }
}
