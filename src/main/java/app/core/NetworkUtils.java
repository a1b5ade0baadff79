/*
 * Tells whether the active network is metered, through the given ConnectivityManager.
 */
package app.core;

import android.net.ConnectivityManager;

public final class NetworkUtils {
    public static boolean isMeteredNetwork(ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }
}
