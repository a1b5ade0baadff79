/*
 * Runs the clipboard-watching service and offers static helpers to start and stop it. stop,
 * sendRunBroadcast and start below API 26 all address the service through buildIntent, an action
 * intent limited to this app's package. On API 26 and later, start goes through BootC2SService,
 * which then calls sendRunBroadcast. onCreate attaches a clipboard listener that hands clips to
 * C2SClipHandler and builds a C2SActionHandler. onDestroy unregisters that handler's receiver and
 * stops the watcher. onTaskRemoved schedules a restart alarm on API 19 only, and only after
 * onStartCommand has set the started flag.
 */
package eltatro.T2S.copy2speak;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Debug;

import common.C2SActionHandler;
import common.C2SClipHandler;
import common.ActionReceiver;
import common.AppContext;
import common.C2SSettings;
import common.ClipboardWatcher;
import common.BaseService;

public class C2SService
        extends
        BaseService {

    private C2SActionHandler clipReceiver;

    private ClipboardWatcher clipboardMonitor;

    public C2SSettings settings;
    /**
     * Set by onStartCommand. A service that was only created, never started, schedules no restart
     * when its task is removed.
     */
    private boolean started = false;

    public static void start() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppContext.get()
                    .startForegroundService(
                            new Intent(
                                    AppContext.get(),
                                    BootC2SService.class)
                    );
        } else {
            AppContext.startService(buildIntent());
        }
    }

    static void sendRunBroadcast() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        AppContext.startService(buildIntent());
    }

    public static void stop() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        AppContext.stopService(buildIntent());
    }

    private static Intent buildIntent() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // setPackage makes this action intent acceptable to startService and stopService, which
        // reject implicit service intents from API 21 on.
        final Intent intent = new Intent("HE_SOFT.T2S.C2S");
        intent.setPackage(AppContext.getPackageName());
        return intent;
    }

    @Override
    public void onCreate() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        super.onCreate();
        settings = new C2SSettings();
        clipboardMonitor = new ClipboardWatcher();
        final C2SClipHandler clipHandler = new C2SClipHandler(this);
        // Replace any listener that is already attached
        if (clipboardMonitor.listener != null) {
            clipboardMonitor.stop();
        }
        // ClipListener is an inner class, so it is tied to this watcher instance and forwards clip
        // changes to clipHandler.
        clipboardMonitor.listener = clipboardMonitor.new ClipListener(clipHandler);
        clipboardMonitor.clipboardManager.addPrimaryClipChangedListener(clipboardMonitor.listener);
        clipReceiver = new C2SActionHandler(this, settings);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }

        started = true;

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }

        if (!started) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // Restart service in 1 second
            final AlarmManager alarmService =
                    (AlarmManager) getSystemService(ALARM_SERVICE);
            assert alarmService != null;

            final Intent alarmServiceIntent = new Intent("HE_SOFT.T2S.RUN_C2S");
            alarmServiceIntent.setPackage(getPackageName());
            alarmServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 1 with an equal intent yields the same PendingIntent, so a second task
            // removal replaces the pending alarm instead of adding one.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1,
                    alarmServiceIntent, 0);
            // RTC_WAKEUP wakes the device. A removal at wall-clock time t fires the broadcast at t
            // + 1000 ms.
            alarmService.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L,
                    pendingIntent);
        }
    }

    @Override
    public void onDestroy() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        super.onDestroy();

        // The handler's receiver can be null, in which case there is nothing to unregister.
        final ActionReceiver receiver = clipReceiver.receiver;
        if (receiver != null) {
            AppContext.unregister(receiver);
        }

        clipboardMonitor.stop();
    }
}
