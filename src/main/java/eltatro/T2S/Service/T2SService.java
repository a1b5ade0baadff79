/*
 * Android service that reacts to clipboard changes and to action intents by speaking text or
 * playing the floating button controller, and runs in the foreground while exporting audio.
 * onCreate builds the helpers, registers the command receiver and may call controlBinder.enable,
 * which sends the FSB_SERVICE intent back to this service so that onStartCommand installs the
 * clipboard listener. The exporting flag blocks speech, clipboard reactions and exitForeground
 * until stopExport clears it. A non-null activityBinder whose activity is resumed suppresses
 * clipboard reactions. ControlBinder is the binder handed to bound clients.
 */
package eltatro.T2S.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import eltatro.T2S.MainActivity;
import eltatro.T2S.R;

import unnamed.BaseService;
import unnamed.ClipboardMonitor;
import unnamed.CommandReceiver;
import unnamed.ExportNotification;
import unnamed.FsbController;
import unnamed.FsbTextChecker;
import unnamed.Notifier;
import unnamed.ServiceHelper;
import unnamed.SpeechController;
import unnamed.TextHolder;
import unnamed.WebOpener;

public class T2SService extends BaseService {
    public final ServiceHelper binder = new ServiceHelper(this);
    public ControlBinder controlBinder = new ControlBinder();
    public MainActivity.PlayerBinder activityBinder;
    public TextHolder textHolder;
    public FsbController fsbController;
    public SpeechController speechEngine;
    public Notifier notifier;
    public boolean foreground = false;
    public boolean exporting = false;
    ExportNotification exportNotification;
    BroadcastReceiver commandReceiver;
    // number of currently bound clients
    int bindCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        textHolder = new TextHolder(this);
        notifier = new Notifier(this);
        speechEngine = new SpeechController(this, settingsController);
        fsbController = new FsbController(this);
        commandReceiver = new CommandReceiver(this);
        registerReceiver(commandReceiver, CommandReceiver.createFilter());
        // Enabling here only sends an intent; the listener itself is attached later in
        // onStartCommand.
        if (settingsController.isServiceEnabled() && !clipboardMonitor.enabled) {
            controlBinder.enable();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system recreates the service; it resumes listening only
        // if the settings still have the service enabled, and otherwise stops itself.
        if (intent == null) {
            if (settingsController.isServiceEnabled()) {
                startClipboardListener();
                return super.onStartCommand(intent, flags, startId);
            } else {
                stopSelf();
                return START_NOT_STICKY;
            }
        } else if (intent.getAction().equals("HE_SOFT.T2S.FSB_SERVICE")) {
            startClipboardListener();
            return super.onStartCommand(intent, flags, startId);
        } else if (intent.getAction().equals("HE_SOFT.T2S.TEXT_SELECTION_SPEAK")) {
            // While an export runs, a speak request is refused with a toast instead of being
            // spoken.
            if (exporting)
                Toast.makeText(this, getString(R.string.tts_ea_please_wait_ea_finishes), Toast.LENGTH_LONG).show();
            else
                speakText(intent.getStringExtra("text"));
        } else if (intent.getAction().equals("HE_SOFT.T2S.Export_Audio")) {
            // The export notification is created lazily and reused until stopExport drops it;
            // foreground id 223 belongs to this export notification.
            if (exportNotification == null)
                exportNotification = new ExportNotification(this);
            exporting = true;
            startForeground(223, exportNotification.notification);
        }
        // The selection-speak, export and unrecognised actions all end here, unlike the null and
        // FSB_SERVICE cases.
        return START_NOT_STICKY;
    }

    private void startClipboardListener() {
        // The listener is added only while the monitor reports it is not enabled.
        if (!clipboardMonitor.enabled) {
            clipboardMonitor.addChangeListener(new ClipboardMonitor.TextListener() {
                @Override
                public final void onText(String text) {
                    // Text that looks like FSB text needs FSB enabled; other text needs speech
                    // enabled and a minimum length, so with a minimum of 5, "hello" passes and
                    // "hi" does not. Both accepted cases call fsbController.play().
                    if (activityBinder == null || !activityBinder.activity.resumed) {
                        if (!exporting) {
                            if (FsbTextChecker.isFsbText(text)) {
                                if (settingsController.isFsbEnabled()) {
                                    fsbController.play();
                                }
                            } else if (settingsController.isSpeechEnabled()
                                    && text.length() >= settingsController.getMinLength()) {
                                fsbController.play();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binds and rebinds both count up; returning true from onUnbind makes later binds arrive
        // through onRebind.
        bindCount++;
        return controlBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        bindCount++;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only the activity's binding, made with the SERVICE action, clears activityBinder.
        if (intent.getAction().equals("HE_SOFT.T2S.SERVICE")) {
            activityBinder = null;
        }
        bindCount--;
        return true;
    }

    public final void exitForeground(boolean removeNotification) {
        // Nothing happens during export. If the foreground flag is set, the caller decides whether
        // the notification goes and notifier becomes inactive only when it does; otherwise the
        // notification is always removed.
        if (!exporting) {
            if (foreground) {
                foreground = false;
                stopForeground(removeNotification);
                if (removeNotification)
                    notifier.active = false;
            } else {
                stopForeground(true);
                notifier.active = false;
            }
        }
    }

    public final void stopExport() {
        // Clearing the flag first lets exitForeground work again; the next export builds a fresh
        // notification.
        exporting = false;
        stopForeground(true);
        exportNotification = null;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        exitForeground(true);
        // Below API 21 with the service enabled, a keep-alive broadcast is scheduled one second
        // after the task is removed.
        if (Build.VERSION.SDK_INT < 21 && settingsController.isServiceEnabled()) {
            // schedule a keep-alive broadcast one second later
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent ix = new Intent("HE_SOFT.T2S.KeepAlive");
            ix.setPackage(getPackageName());
            ix.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pix = PendingIntent.getBroadcast(this, 1, ix, 0);
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, pix);
        }
    }

    @Override
    public void onDestroy() {
        speechEngine.release();
        unregisterReceiver(commandReceiver);
    }

    public final void shutdown() {
        // The steps run in order: stop speech, close the bound activity, leave the foreground,
        // then stop the service. exitForeground has no effect while exporting.
        if (speechEngine.isSpeaking())
            speechEngine.stop();
        if (activityBinder != null)
            activityBinder.activity.finish();
        if (foreground)
            exitForeground(true);
        stopSelf();
    }

    public final ExportNotification getExportNotification() {
        if (exportNotification == null)
            exportNotification = new ExportNotification(this);
        return exportNotification;
    }

    private void speakText(String text) {
        // Text equal to the held text makes the engine skip instead of speaking it again.
        if (text.equals(textHolder.text)) {
            speechEngine.skip();
        } else {
            // FSB text is opened through WebOpener. Play is called only if the controller is not
            // already loading, and the check below is made after that call, so a load in progress
            // cancels the hide timer and shows the loading animation and icon.
            if (FsbTextChecker.isFsbText(text)) {
                tracker.fsb.update(false);
                WebOpener.open(this, text, false);
                if (!fsbController.loading) {
                    fsbController.play();
                }
                // show the loading animation on the floating button
                FsbController controller = fsbController;
                if (controller.loading) {
                    controller.hideTimer.cancel();
                    Animation animation = AnimationUtils.loadAnimation(controller.context, R.anim.loading);
                    controller.iconView.startAnimation(animation);
                    controller.iconView.setImageResource(R.drawable.ic_fsb_web_loading);
                }
            } else {
                tracker.fsb.log("play", "FSB");
                textHolder.text = "";
                speechEngine.speak((CharSequence) text);
            }
        }
    }

    public final void speakClipboard() {
        // Nothing happens while the speech engine reports state 5.
        if (speechEngine.getState() != 5) {
            int result = clipboardMonitor.readClipboard();
            // A positive result means text was read. -1 gives the empty-clipboard toast, and any
            // other non-positive result gives the not-text toast.
            if (result > 0) {
                speakText(clipboardMonitor.getClipboardText());
            } else {
                switch (result) {
                    case -1:
                        Toast.makeText(this, getResources().getString(R.string.tts_speak_clipboard_is_empty), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(this,getResources().getString(R.string.tts_speak_clipboard_not_contain_text),Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    }

    public final class ControlBinder extends Binder {
        /**
         * Clearing the held text first means this text cannot be mistaken for a repeat in
         * speakText.
         */
        public final void speak(CharSequence text, int time, int pitch) {
            textHolder.text = "";
            speechEngine.speak(text, time, pitch);
        }

        public final void enable() {
            tracker.speech.log("switch", "ON");
            // If speech and FSB are both off, both are switched on before the service intent is
            // sent.
            if (!settingsController.isSpeechEnabled() && !settingsController.isFsbEnabled()) {
                settingsController.setSpeechEnabled(true);
                settingsController.setFsbEnabled(true);
            }
            Intent intent = new Intent("HE_SOFT.T2S.FSB_SERVICE");
            intent.setPackage(getPackageName());
            startService(intent);
        }
        public final void disable() {
            tracker.speech.log("switch", "OFF");
            // Disabling stops the service through its FSB_SERVICE intent and then turns the
            // clipboard monitor off.
            Intent intent = new Intent("HE_SOFT.T2S.FSB_SERVICE");
            intent.setPackage(getPackageName());
            stopService(intent);
            clipboardMonitor.disable();
        }
    }
}
