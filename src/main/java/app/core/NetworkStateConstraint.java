/*
 * Constraint tied to the network tracker of the shared task queue, applying only to jobs that
 * require a connected network.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public final class NetworkStateConstraint extends ConstraintBase {
    public NetworkStateConstraint(Context context, Marker17 marker) {
        super((NetworkTracker) TaskQueue2.getInstance(context, marker).networkTracker);
    }

    @Override
    public final boolean isSatisfied(JobSpec spec) {
        return spec.constraints.requiredNetwork == NetworkRequirement.CONNECTED;
    }

    @Override
    public final boolean isNetworkAllowed(Object obj) {
        NetworkStatus status = (NetworkStatus) obj;
        // Returns true when the network falls short. From API 26 it must be both connected and
        // validated; on earlier levels only a missing connection counts.
        return Build.VERSION.SDK_INT >= 26 ? !(status.connected && status.validated) : !status.connected;
    }
}
