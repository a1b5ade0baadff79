/*
 * An uncaught-exception handler that wraps another handler, passed to the base class, and calls
 * each registered listener with the failing thread and throwable. Listeners are kept in a map
 * keyed by the listener function. Each key maps to a LifecycleBound, which removes that entry once
 * its LifecycleOwner reaches DESTROYED.
 */
package eltatro.android.app;

import android.util.ArrayMap;

import lib.DelegatingExceptionHandler;
import lib.Function2;
import lib.Lifecycle;
import lib.LifecycleEventObserver;
import lib.LifecycleOwner;
import lib.LifecycleUtils;
import lib.Unit;

public final class AppExceptionHandler extends DelegatingExceptionHandler {
    public final ArrayMap<Function2<Thread, Throwable, Unit>, LifecycleBound> listeners = new ArrayMap<>();

    public AppExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        super(handler);
    }

    @Override
    public final void onUncaughtException(Thread thread, Throwable throwable) {
        for (Function2<Thread, Throwable, Unit> listener : listeners.keySet()) {
            try {
                listener.invoke(thread, throwable);
            } catch (Throwable ignore) {
                // a failing listener must not keep the others from running
            }
        }
    }

    /**
     * Binds one listener action to a LifecycleOwner, and removes that action's entry from
     * listeners when the owner is destroyed.
     */
    public final class LifecycleBound implements LifecycleEventObserver {
        private final LifecycleOwner owner;
        private final Function2<Thread, Throwable, Unit> action;

        @SuppressWarnings("unchecked")
        public LifecycleBound(LifecycleOwner owner, Function2<? super Thread, ? super Throwable, Unit> action) {
            this.owner = owner;
            // The unchecked cast lets the action serve as a key of listeners, whose key type is
            // exactly Function2<Thread, Throwable, Unit>.
            this.action = (Function2<Thread, Throwable, Unit>) action;
            // An owner that LifecycleUtils does not report as active is never observed, so its
            // binding never removes anything.
            if (LifecycleUtils.isActive(this.owner)) {
                this.owner.getLifecycle().addObserver(this);
            }
        }

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // The current state is checked on every event, so removal happens on the first event
            // seen after the owner is DESTROYED.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                    && AppExceptionHandler.this.listeners.get(action) == this) {
                // Removal is keyed by the action, so the same action registered twice shares one
                // entry, and only the binding that holds it removes it.
                AppExceptionHandler.this.listeners.remove(action);
            }
        }
    }
}
