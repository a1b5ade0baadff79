/*
 * The static block registers three boolean flags on a v1b built from j1b.a(), each defaulting to
 * true. Only the first flag is kept, and a() reads its current value. zza does nothing.
 */
package app.core;

import android.net.Uri;

import app.core.j1b;
import app.core.q1b;
import app.core.v1b;
import app.core.xeb;

public final class SessionFlags implements xeb {

    public static final q1b checkOnReset;

    static {
        Uri uri = j1b.a();
        v1b builder = new v1b(uri, false, true);
        checkOnReset = builder.c("measurement.client.sessions.check_on_reset_and_enable2", true);
        // These two flags are registered, but their handles are not kept anywhere.
        builder.c("measurement.client.sessions.check_on_startup", true);
        builder.c("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final void zza() {}

    @Override
    public final boolean a() {
        return (Boolean)checkOnReset.b();
    }
}
