/*
 * Forwards uncaught throwables to a crash log when the owner's logging switch is on, handing the
 * write to a shared executor together with a crash header line.
 */
package app.core;

import eltatro.android.liblib.experimental.ExceptionHandler;

public final class CrashLogger implements ExceptionHandler.ThrowableCallback {
    public final CrashLogOwner owner;

    public CrashLogger(CrashLogOwner crashLogOwner) {
        this.owner = crashLogOwner;
    }

    @Override
    public final void onThrowable(Throwable th) {
        CrashLogOwner crashLogOwner = this.owner;
        // When logging is off, the throwable is not recorded here at all.
        if (crashLogOwner.loggingEnabled.getValue().booleanValue()) {
            CachedSingleExecutor.INSTANCE.execute(new DispatchRunnable(2, crashLogOwner, "======= Crashing =======", th));
        }
    }
}
