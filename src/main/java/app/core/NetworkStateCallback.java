package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Mirrors system network availability into the owner's connected flag.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkMonitor owner;

    public NetworkStateCallback(NetworkMonitor owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        // Set on every available callback; with several networks, losing one clears the flag even
        // if another remains.
        this.owner.connected.set(true);
    }

    @Override
    public final void onLost(Network network) {
        this.owner.connected.set(false);
    }
}
