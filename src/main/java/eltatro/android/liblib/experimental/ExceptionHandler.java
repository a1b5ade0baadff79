/*
 * Crash handler on CrashHandlerBase that maps each ThrowableCallback to a LifecycleBound record of
 * its owner. bind puts a fresh record, replacing any earlier one for that callback; unbind removes
 * by key and hands the removed record to the lifecycle's c.
 */
package eltatro.android.liblib.experimental;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.f;
import androidx.lifecycle.g;

import app.core.CrashHandlerBase;
import app.core.CrashLogger;
import app.core.LifecycleOwnerProvider;

public final class ExceptionHandler extends CrashHandlerBase {

    public final ArrayMap<ThrowableCallback, LifecycleBound> boundHandlers = new ArrayMap<>();

    public interface ThrowableCallback {
        void handle(@NonNull final Throwable throwable);
    }

    public final class LifecycleBound implements g {
        public final LifecycleOwnerProvider owner;
        public final ThrowableCallback callback;

        public LifecycleBound(final LifecycleOwnerProvider owner, final ThrowableCallback callback) {
            this.owner = owner;
            this.callback = callback;
            if (owner.getLifecycle().c_3 != f.c.DESTROYED) owner.getLifecycle().a(this);
        }

        @Override
        public void e(@NonNull final LifecycleOwnerProvider source, @NonNull final f.b event) {
            // The identity check stops a stale record from removing a newer one: after
            // bind(ownerA, cb) then bind(ownerB, cb), ownerA reaching DESTROYED leaves ownerB's
            // entry in place.
            if (owner.getLifecycle().c_3 == f.c.DESTROYED && boundHandlers.get(callback) == this) boundHandlers.remove(callback);
        }
    }

    public ExceptionHandler(final Thread.UncaughtExceptionHandler next) {
        super(next);
    }

    public void bind(@NonNull final LifecycleOwnerProvider owner, @NonNull final ExceptionHandler.ThrowableCallback callback) {
        boundHandlers.put(callback, new LifecycleBound(owner, callback));
    }

    public void unbind(@NonNull final CrashLogger crashLogger) {
        final LifecycleBound lifecycleBound = boundHandlers.remove(crashLogger);
        if (lifecycleBound != null) lifecycleBound.owner.getLifecycle().c(lifecycleBound);
    }

}
