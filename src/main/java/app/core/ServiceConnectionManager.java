/*
 * Shares one connection record per service config among many callers. bind either creates and
 * connects a new record or joins an existing one, all under a lock on the connections map. A
 * handler on the given looper is built with the supervisor callback.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager extends ServiceSupervisor {
    public final HashMap connections = new HashMap<>();
    public final Context context;
    public volatile SupervisorHandler handler;
    public final AvailabilityTracker availability;
    public final long retryDelayMs;
    public final long maxIdleMs;

    public ServiceConnectionManager(Context context, Looper looper) {
        SupervisorCallback callback = new SupervisorCallback(this);
        // Keeps the application context so that the manager holds no shorter-lived context.
        this.context = context.getApplicationContext();
        this.handler = new SupervisorHandler(looper, callback);
        this.availability = AvailabilityTracker.getInstance();
        // These are 5 s and 5 min; this class does not read either itself.
        this.retryDelayMs = 5000L;
        this.maxIdleMs = 300000L;
    }

    @Override
    public final boolean bind(ServiceConfig serviceId, ManagedServiceConnection connection, String serviceAction, Executor executor) {
        boolean bound;
        synchronized (this.connections) {
            ServiceConnectionRecord connectionState = (ServiceConnectionRecord) this.connections.get(serviceId);
            if (connectionState == null) {
                connectionState = new ServiceConnectionRecord(this, serviceId);
                connectionState.connections.put(connection, connection);
                connectionState.connect(serviceAction, executor);
                this.connections.put(serviceId, connectionState);
            } else {
                // Joining an existing record first removes any queued message with code 0 for this
                // config.
                this.handler.removeMessages(0, serviceId);
                // Binding the same connection object twice to one config throws.
                if (connectionState.connections.containsKey(connection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + serviceId.toString());
                }
                connectionState.connections.put(connection, connection);
                int state = connectionState.state;
                // State 1 means already connected, so the new caller is told at once with the
                // cached component and binder; state 2 connects again; other states wait for the
                // pending connect.
                if (state == 1) {
                    connection.onServiceConnected(connectionState.componentName, connectionState.binder);
                } else if (state == 2) {
                    connectionState.connect(serviceAction, executor);
                }
            }
            // Returns the record's bound flag as read under the lock.
            bound = connectionState.bound;
        }
        return bound;
    }
}
