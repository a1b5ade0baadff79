/*
 * Keeps the owner's connected flag in step with the system's network callbacks by tracking the set
 * of networks that are currently available.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import java.util.HashSet;
import java.util.Set;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkMonitor owner;

    /**
     * Guarded by its own monitor; a repeated onAvailable for the same network adds nothing, so a
     * single onLost removes it.
     */
    private final Set<Network> networks = new HashSet<>();

    public NetworkStateCallback(NetworkMonitor owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        // Tracks each available network; the flag clears only when none remain.
        synchronized (this.networks) {
            this.networks.add(network);
            this.owner.connected.set(true);
        }
    }

    @Override
    public final void onLost(Network network) {
        synchronized (this.networks) {
            this.networks.remove(network);
            // With two networks up, losing one leaves the set non-empty and the flag true.
            this.owner.connected.set(!this.networks.isEmpty());
        }
    }
}
