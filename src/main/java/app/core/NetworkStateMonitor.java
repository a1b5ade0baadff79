/*
 * Registers a default-network callback at construction when a connectivity manager exists and the
 * platform is API 24 or newer.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

public final class NetworkStateMonitor {

    public NetworkCapabilities capabilities;

    public NetworkStateMonitor(ConnectivityManager connectivityManager) {
        if (connectivityManager != null && Build.VERSION.SDK_INT >= 24) {
            try {
                connectivityManager.registerDefaultNetworkCallback(new DefaultNetworkCallback(this));
            } catch (RuntimeException unused) {
                synchronized (NetworkStateMonitor.class) {
                    this.capabilities = null;
                }
            }
        }
    }
}
