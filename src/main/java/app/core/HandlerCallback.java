package app.core;

public final class HandlerCallback implements ToggleMonitor.Listener {
    public final HandlerHost host;

    public HandlerCallback(HandlerHost host) {
        this.host = host;
    }

    /**
     * Posts message 1 carrying the new state to the host's handler.
     */
    @Override
    public final void onToggle(boolean enabled) {
        host.handler.sendMessage(host.handler.obtainMessage(1, Boolean.valueOf(enabled)));
    }
}
