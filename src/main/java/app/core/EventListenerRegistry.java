/*
 * Registers a listener with a ServiceBinder at most once. While holding the binder's listeners
 * lock, it drops the call if an equal listener is already recorded. Otherwise it wraps the
 * listener and records the listener and wrapper as a pair. After the lock is released, it
 * registers the wrapper directly with the measurement service if one is present. If there is no
 * service, or the call throws one of the caught exceptions, it submits a queued registration task
 * to the binder instead.
 */
package app.core;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

public final class EventListenerRegistry {
    public final ServiceBinder service;

    public EventListenerRegistry(ServiceBinder listener) {
        service = listener;
    }

    public final void addListener(Listener listener) {
        ServiceBinder binder = service;
        ListenerWrapper wrapper;
        synchronized (binder.listeners) {
            // Duplicates are found with equals on the first element of each stored pair, which is
            // the original listener.
            for (int i = 0; i < binder.listeners.size(); i++) {
                if (listener.equals(((Pair) binder.listeners.get(i)).first)) {
                    return;
                }
            }
            wrapper = new ListenerWrapper(listener);
            binder.listeners.add(new Pair(listener, wrapper));
        }
        // The remote call runs after the lock is released, so the listeners list is not held
        // during it.
        if (binder.measurementService != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Returning here skips the queued task once direct registration succeeds.
                binder.measurementService.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                // Falls back to the queued registration below
            }
        }
        binder.submit(new RegisterListenerTask(binder, wrapper));
    }

    /**
     * Listener type accepted by addListener. It adds nothing to ListenerBase.
     */
    public interface Listener extends ListenerBase {
    }
}
