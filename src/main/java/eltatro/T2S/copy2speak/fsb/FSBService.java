/*
 * Foreground service that shows a floating control panel to speak the text sent to it in an
 * intent. On each start, the service moves itself to the foreground. It then refuses the request
 * if the engine registry reports state 7 or if overlay permission is missing. Otherwise it shows
 * the lazily built panel, starts or extends the panel's six-second timer and stores the text on
 * the panel. The panel's pendingAction stops the service, and the service's lifecycle hides the
 * panel on its next event.
 */
package eltatro.T2S.copy2speak.fsb;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import eltatro.T2S.R;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

import app.core.AppContext;
import app.core.ToastNotifier;
import app.core.BaseService;
import app.core.EngineRegistry;
import app.core.FloatingControlPanel;
import app.core.MainHandler;
import app.core.NotificationChannels;
import app.core.SettingsCache;
import app.core.SpeakTimeout;
import app.core.StopSelfRunnable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class FSBService extends BaseService {

    /**
     * Shared with the panel and closed in onDestroy.
     */
    public final SettingsCache disposables = new SettingsCache();

    /**
     * The panel is built on the first getValue call, so a start that ends before the action check
     * never creates one.
     */
    public final Lazy<FloatingControlPanel> overlayController = LazyKt.lazy(() -> {
        FloatingControlPanel controller = new FloatingControlPanel(FSBService.this, disposables);
        // Once the panel is released, the service stops.
        controller.pendingAction = FSBService.this::stopSelf;
        // Hides the panel on the next event of this service's lifecycle.
        LifecycleExtensionsKt.runOnNextEvent(
                getLifecycle(),
                new OverlayStopAction(controller)
        );
        return controller;
    });

    public FSBService() {
        super();
    }

    /**
     * On Android O and later, for one specific device brand, the stop is delayed by one second
     * through StopSelfRunnable; everywhere else it happens at once. Because startId is passed, the
     * stop has no effect if a newer start has arrived in the meantime.
     */
    public final void stopSelfSafely(int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Intrinsics.areEqual(Build.BRAND, "OPPO")) {
            MainHandler.postDelayed(new StopSelfRunnable(this, startId), 1000L);
        } else {
            stopSelf(startId);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.close();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // From O on, the notification is posted before any early return, as Android requires for
        // services started through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createChannel(this);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "C2S2");
            builder.setSmallIcon(R.drawable.ic_c2s_notification);
            // -2 is the minimum notification priority.
            builder.setPriority(-2);
            builder.setContentTitle(getString(R.string.c2s));
            builder.setStyle(new NotificationCompat.BigTextStyle());
            startForeground(4, builder.build());
        }

        // A null intent counts as no text, which leads to the stop further below.
        String speakText = intent != null ? intent.getStringExtra("android.intent.extra.TEXT") : null;

        if (speakText != null) {

            // While the registry reports state 7, the request is refused with a toast and this
            // start is stopped.
            if (EngineRegistry.getCurrentState() == 7) {
                // The shared notifier is created on first use.
                ToastNotifier notifier = ToastNotifier.instance;
                if (notifier == null) {
                    notifier = new ToastNotifier(AppContext.requireApplication());
                    ToastNotifier.instance = notifier;
                }
                notifier.showErrorToast(R.string.tts_ea_please_wait_ea_finishes);
                stopSelfSafely(startId);
            } else if (Intrinsics.areEqual("eltatro.T2S.FSB", intent.getAction())) {

                final FloatingControlPanel controller = overlayController.getValue();
                boolean shouldShow = true;

                // From N_MR1 on, missing overlay permission means a toast and no panel. Below that
                // level, the permission instead decides the window type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    if (!Settings.canDrawOverlays(controller.context)) {
                        // The shared notifier is created on first use.
                        ToastNotifier notifier = ToastNotifier.instance;
                        if (notifier == null) {
                            notifier = new ToastNotifier(AppContext.requireApplication());
                            ToastNotifier.instance = notifier;
                        }
                        notifier.showErrorToast(R.string.c2s_err_permission);
                        shouldShow = false;
                    }
                } else {
                    int type = Settings.canDrawOverlays(controller.context)
                            ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                            : WindowManager.LayoutParams.TYPE_TOAST;
                    WindowManager.LayoutParams params = controller.layoutParams;
                    // Layout params are created once and then cached on the panel.
                    if (params == null) {
                        params = controller.createLayoutParams();
                        controller.layoutParams = params;
                    }
                    params.type = type;
                    controller.updateLayout(params);
                }
                if (shouldShow) {
                    controller.setShown(true);
                    SpeakTimeout.Window timer = controller.timer;
                    if (timer.state == 0) {
                        // If there is no current session, start it.
                        timer.durationMs = 6000L;
                        MainHandler.removeCallbacks(timer.timeoutTask);
                        MainHandler.postDelayed(timer.timeoutTask, 6000L);
                        timer.startedAt = System.currentTimeMillis();
                    } else {
                        // If a session is ongoing, extend the deadline.
                        // Math.max ensures we don't accidentally shorten an existing longer timeout.
                        timer.durationMs = Math.max(timer.durationMs, 6000L);
                    }

                    controller.speakText = speakText;
                }
                // START_NOT_STICKY, so the system does not restart the service with a null intent
                // after killing it.
                return Service.START_NOT_STICKY;
            }
        } else {
            stopSelfSafely(startId);
        }

        return Service.START_NOT_STICKY;
    }
}
