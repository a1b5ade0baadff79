/*
 * Static helper that sets a NetworkRequest on a JobInfo.Builder as the network the job requires.
 */
package app.core;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkHelper {
    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest info) {
        builder.setRequiredNetwork(info);
    }
}
