/*
 * Runnable that captures the arguments of one ServiceState.setProperty call, so whoever runs it
 * can make the call later.
 */
package app.core;

public final class PendingCallback implements Runnable {

    public final ServiceState target;

    public final String key;

    public final String name;

    public final Object payload;

    public final long timestamp;

    public PendingCallback(ServiceState serviceState, String key, String name, Object payload, long timestamp) {
        target = serviceState;
        this.key = key;
        this.name = name;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // The argument order differs from the constructor: timestamp and payload come before key
        // and name.
        target.setProperty(timestamp, payload, key, name);
    }
}
