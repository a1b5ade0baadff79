/*
 * Adapts TrackingListener calls to a TrackingDelegate: onStatus passes the status to handleStatus,
 * and onEnabled does nothing.
 */
package app.core;

public final class ListenerAdapter2 implements TrackingListener {
    public final TrackingDelegate delegate;

    public ListenerAdapter2(TrackingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStatus(int status) {
        this.delegate.handleStatus(status);
    }

    @Override
    public void onEnabled(boolean enabled) {
    }
}
