/*
 * Callbacks for an int-keyed enabled check, an incoming intent and a started job.
 */
package app.core;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceCallbacks {
    boolean isFeatureEnabled(int i);
    void handleIntent(Intent intent);
    void onStartJob(JobParameters jobParameters);
}
