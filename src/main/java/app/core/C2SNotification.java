/*
 * Builds the C2S service's notification and keeps it current. The constructor maps two action
 * strings to listeners that stop the service or flip the mode, and attaches their receiver
 * registry to the service lifecycle. It also observes the mode setting so that ModeObserver
 * reposts the notification whenever the mode changes. buildNotification puts together the title, a
 * mode line, big-text style and three buttons: stop, change mode, and open settings.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.service.C2SService;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public abstract class C2SNotification extends NotificationBase {
    public C2SNotification(C2SService service, SettingsCache settings) {
        super(service, settings);

        // These action strings are the same ones buildNotification passes to createBroadcast,
        // which is how each button reaches its listener.
        ActionRegistry actions = new ActionRegistry(0);
        actions.register("eltatro.T2S.C2S.OFF", new OffActionListener(settings, service));
        actions.register("eltatro.T2S.C2S.CHANGE_MODE", new ChangeModeListener(settings));

        ActionReceiverRegistry receiverRegistry = new ActionReceiverRegistry(actions);
        // The registry is hooked to the service lifecycle so it can react to that lifecycle's
        // events.
        LifecycleExtensionsKt.addObserverWrapper(service.getLifecycle(), receiverRegistry);

        ValueHolder4<Integer> mode = settings.getC2sMode();
        // The mode holder is passed twice; ModeObserver only hands the second one to its base.
        ModeObserver modeObserver = new ModeObserver(mode, mode, this);
        // Using the service as the owner ties the observation to its lifecycle; every new mode
        // value rebuilds and reposts the notification.
        mode.observe(service, modeObserver);
    }

    public final Notification buildNotification() {
        NotificationCompat.Builder builder = createNotification();
        builder.setContentTitle(service.getString(R.string.c2s));

        String modeText;
        // Mode 1 shows the speak-directly label; mode 0 and any other value show the pop-button
        // label.
        if (settings.getC2sMode().getValue() != 0) {
            int actualMode = settings.getC2sMode().getValue();
            if (actualMode == 0) {
                modeText = service.getString(R.string.c2s_mode_pop_btn);
            } else if (actualMode == 1) {
                modeText = service.getString(R.string.c2s_mode_speak_directly);
            } else {
                modeText = service.getString(R.string.c2s_mode_pop_btn);
            }
        }
        else
        {
            modeText = service.getString(R.string.c2s_mode_pop_btn);

        }
        // The chosen label is formatted into the c2s_mode string as its argument.
        builder.setContentText(service.getString(R.string.c2s_mode, modeText));

        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.addAction(0, service.getString(R.string.stop), createBroadcast("eltatro.T2S.C2S.OFF"));
        builder.addAction(0, service.getString(R.string.c2s_change_mode), createBroadcast("eltatro.T2S.C2S.CHANGE_MODE"));

        Intent settingsIntent = new Intent(service, C2SSettingsActivity.class);
        // An immutable PendingIntent; request code 0 is enough because this is the only activity
        // intent built here.
        PendingIntent settingsPending = PendingIntent.getActivity(
                service, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(0, service.getString(R.string.settings), settingsPending);

        return builder.build();
    }

    @Override
    public final void onDestroy() {
    }
}
