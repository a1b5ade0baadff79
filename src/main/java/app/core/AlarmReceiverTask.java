/*
 * Runnable whose run method only reads the static int field a of
 * AlarmManagerSchedulerBroadcastReceiver into a local.
 */
package app.core;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmReceiverTask implements Runnable {
    @Override
    public void run() {
        int resultStatus = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
