/*
 * Reports a boolean flag that the static initializer builds once, when the class loads, from
 * FlagUri; isEnabled reads and unboxes its current value, and onInit does nothing.
 */
package app.core;

import android.net.Uri;

/**
 * {@link qgb} backed by the client session id {@link BooleanFlag}.
 */
public final class SessionIdFlag implements qgb {
    public static final BooleanFlag sessionIdFlag;

    @Override
    public final void onInit() {
    }

    static {
        Uri a = FlagUri.get();
        sessionIdFlag = new FlagBuilder(a, true, true).booleanFlag("measurement.sessionid.enable_client_session_id", true);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) sessionIdFlag.get()).booleanValue();
    }
}
