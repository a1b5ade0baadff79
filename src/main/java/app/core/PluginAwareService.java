/*
 * Base service that is its own lifecycle owner and reports its lifecycle to the callbacks queued
 * in AppContext.callbacks. onCreate marks the lifecycle RESUMED and adds the service to the shared
 * AppContext.activities list; onDestroy marks it DESTROYED and removes it. Each overridden Service
 * hook walks the callback queue, skipping null entries, and calls one ActivityLifecycleCallbacks
 * method on every live entry.
 */
package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

public abstract class PluginAwareService extends Service implements LifecycleOwnerProvider {
    /**
     * The registry is given this service, so observers see the service as the lifecycle owner.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Callbacks get onSaveInstanceState with this service once super.onCreate has run and the list
     * has been updated.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The state jumps straight to RESUMED on creation and to DESTROYED in onDestroy; no
        // intermediate states are set.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);

        // Initialize activities list if necessary
        if (AppContext.activities == null) {
            AppContext.activities = new ArrayList<>();
        }

        // The list is shared static state, and the service stays in it until onDestroy removes it.
        AppContext.activities.add(this);
        LinkedQueue callbacks = AppContext.callbacks;
        if (callbacks != null) {
            LinkedQueue.Node node = callbacks.head;
            // Entries whose callback is null are skipped
            while (node != null && node.value == null) {
                node = node.next;
            }
            // The next live node is located before the current callback runs, so the loop already
            // holds its next position when the callback is invoked.
            while (node != null) {
                Object callback = node.value;
                do {
                    node = node.next;
                } while (node != null && node.value == null);
                ((AppContext.ActivityLifecycleCallbacks) callback).onSaveInstanceState(this);
            }
        }
    }

    /**
     * super.onDestroy runs first, then the state change and list removal, then each callback's
     * onDestroy with this service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        ArrayList activities = AppContext.activities;
        if (activities != null) {
            activities.remove(this);
        }

        LinkedQueue callbacks = AppContext.callbacks;
        if (callbacks != null) {
            LinkedQueue.Node node = callbacks.head;
            while (node != null && node.value == null) {
                node = node.next;
            }
            while (node != null) {
                Object callback = node.value;
                do {
                    node = node.next;
                } while (node != null && node.value == null);
                ((AppContext.ActivityLifecycleCallbacks) callback).onDestroy(this);
            }
        }

    }

    /**
     * A rebind reaches each callback as onPause, before super.onRebind runs.
     */
    @Override
    public void onRebind(Intent intent) {
        LinkedQueue callbacks = AppContext.callbacks;
        if (callbacks != null) {
            LinkedQueue.Node node = callbacks.head;
            while (node != null && node.value == null) {
                node = node.next;
            }
            while (node != null) {
                Object callback = node.value;
                do {
                    node = node.next;
                } while (node != null && node.value == null);
                ((AppContext.ActivityLifecycleCallbacks) callback).onPause();
            }
        }

        super.onRebind(intent);
    }

    /**
     * Each start request reaches the callbacks as onActivityResult with the start intent, and then
     * the superclass start mode is returned.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LinkedQueue callbacks = AppContext.callbacks;
        if (callbacks != null) {
            LinkedQueue.Node node = callbacks.head;
            while (node != null && node.value == null) {
                node = node.next;
            }
            while (node != null) {
                Object callback = node.value;
                do {
                    node = node.next;
                } while (node != null && node.value == null);
                ((AppContext.ActivityLifecycleCallbacks) callback).onActivityResult(this, intent);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each callback's onStop runs before the superclass handles the task removal.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LinkedQueue callbacks = AppContext.callbacks;
        if (callbacks != null) {
            LinkedQueue.Node node = callbacks.head;
            while (node != null && node.value == null) {
                node = node.next;
            }
            while (node != null) {
                Object callback = node.value;
                do {
                    node = node.next;
                } while (node != null && node.value == null);
                ((AppContext.ActivityLifecycleCallbacks) callback).onStop();
            }
        }

        super.onTaskRemoved(rootIntent);
    }

    /**
     * Each callback's onStart runs, and then the superclass result decides whether onRebind is
     * called later.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LinkedQueue callbacks = AppContext.callbacks;
        if (callbacks != null) {
            LinkedQueue.Node node = callbacks.head;
            while (node != null && node.value == null) {
                node = node.next;
            }
            while (node != null) {
                Object callback = node.value;
                do {
                    node = node.next;
                } while (node != null && node.value == null);
                ((AppContext.ActivityLifecycleCallbacks) callback).onStart();
            }
        }

        return super.onUnbind(intent);
    }

    /**
     * Each callback's onResume runs, and then null is returned, which under the Service contract
     * gives binding clients no interface.
     */
    @Override
    public IBinder onBind(Intent intent) {
        LinkedQueue callbacks = AppContext.callbacks;
        if (callbacks != null) {
            LinkedQueue.Node node = callbacks.head;
            while (node != null && node.value == null) {
                node = node.next;
            }
            while (node != null) {
                Object callback = node.value;
                do {
                    node = node.next;
                } while (node != null && node.value == null);
                ((AppContext.ActivityLifecycleCallbacks) callback).onResume();
            }
        }

        return null;
    }
}
