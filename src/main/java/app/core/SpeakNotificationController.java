/*
 * Keeps the clipboard-speaking service in the foreground with a notification. Tapping it opens a
 * reading activity, and it offers stop and show/hide-icon actions. The constructor posts the
 * notification first, then registers the broadcast actions and ties their receiver to the service
 * lifecycle. Last, it observes the two settings that buildNotification reads, handing each
 * observer this controller.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.ReadClipboardActivity;
import eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility;
import eltatro.T2S.copy2speak.service.C2SService;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class SpeakNotificationController extends NotificationBase {

    @Override
    public final void onDestroy() {
    }

    public SpeakNotificationController(SettingsCache settingsViewModel, C2SService c2SService) {
        super(c2SService, settingsViewModel);
        // startForeground runs before the receivers and observers are set up, so the service is in
        // the foreground as soon as it is built. 3 is the notification id.
        c2SService.startForeground(3, buildNotification());
        ActionRegistry actions = new ActionRegistry(0);
        // These action strings must equal the ones passed to createBroadcast in buildNotification
        // for the buttons' broadcasts to match a handler.
        actions.register("eltatro.T2S.C2S.OFF", new StopServiceAction(settingsViewModel, c2SService));
        actions.register("eltatro.T2S.C2S10.HIDE_SHOW_FSB", new ToggleFloatingIconAction(settingsViewModel));
        ActionReceiverRegistry registry = new ActionReceiverRegistry(actions);
        // The receiver registry is added as an observer of the service lifecycle instead of being
        // registered directly.
        LifecycleExtensionsKt.addObserverWrapper(c2SService.getLifecycle(), registry);
        ValueHolder4<Boolean> c2s10Compat = settingsViewModel.getC2s10Compat();
        // Each observer is bound to the service as lifecycle owner and receives the setting holder
        // and this controller.
        c2s10Compat.observe(c2SService, new CompatModeObserver(c2s10Compat, c2s10Compat, this));
        ValueHolder4<Boolean> c2sFsb = settingsViewModel.getC2sFsb();
        c2sFsb.observe(c2SService, new FloatingIconObserver(c2sFsb, c2sFsb, this));
    }

    public final Notification buildNotification() {
        NotificationCompat.Builder createMutableNotification = createNotification();
        createMutableNotification.setContentTitle(this.service.getString(R.string.c2s));
        createMutableNotification.setContentText(this.service.getString(R.string.c2s10_tap_notification_speak));
        createMutableNotification.setStyle(new NotificationCompat.BigTextStyle());
        // Which activity opens is read when the notification is built,
        // so a setting change needs a rebuild.
        createMutableNotification.setContentIntent(PendingIntent.getActivity(this.service, 0, new Intent(this.service, ((Boolean) this.settings.getC2s10Compat().getValue()).booleanValue() ? ReadClipboardActivityCompatibility.class : ReadClipboardActivity.class), PendingIntent.FLAG_IMMUTABLE));
        createMutableNotification.addAction(0, this.service.getString(R.string.stop), createBroadcast("eltatro.T2S.C2S.OFF"));
        // Uses the hide label when c2sFsb is true and the show label otherwise, so the button text
        // follows the current setting.
        String string3 = this.service.getString(((Boolean) this.settings.getC2sFsb().getValue()).booleanValue() ? R.string.c2s10_hide_icon : R.string.c2s10_show_icon);
        createMutableNotification.addAction(0, string3, createBroadcast("eltatro.T2S.C2S10.HIDE_SHOW_FSB"));
        return createMutableNotification.build();
    }
}
