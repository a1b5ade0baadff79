/*
 * Handler with two error paths. dispatch catches any Throwable and rethrows it. handleMessage
 * reports any Exception to the app-wide error reporter under a fixed tag and swallows it, so a
 * failing message does not propagate out of the handler. Errors that are not Exceptions still
 * escape handleMessage.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

public final class SafeHandler extends HandlerBase {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatch(Message message) {
        try {
            super.dispatch(message);
        } catch (Throwable th) {

            ServiceHolder services = AppContainer.instance.services;

            if (AppContainer.instance.errorReporter.context != null) {
                try {
                    boolean enabled = ((Boolean) TwoStateHelper.flag.get()).booleanValue();
                } catch (IllegalStateException ex) {
                }
            }
            // The caught throwable is rethrown unchanged, so callers see the same failure they
            // would see without this override.
            throw th;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        } catch (Exception e) {
            AppContainer.instance.errorReporter.report("AdMobHandler.handleMessage", e);
        }
    }
}
