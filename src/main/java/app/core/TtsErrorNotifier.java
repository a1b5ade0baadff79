/*
 * Reports a text-to-speech error in one of two ways: by opening TTSErrorActivity directly, or,
 * when the registry shows no started activity, by posting a notification that opens it later.
 * showError packs the error type into an intent, plus details about the current voice for types 3
 * and 4. postErrorNotification posts the notification and wires two listeners that share its
 * lifetime. An activity lifecycle callback launches the stored error intent once an activity
 * starts, while a PlayerListener registered with EngineRegistry dismisses the notification when
 * the engine recovers. Every path that fires removes both registrations, so whichever fires first
 * tears the pair down.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.core.app.NotificationCompat;

import eltatro.T2S.R;
import eltatro.T2S.tts.error.TTSErrorActivity;
import eltatro.T2S.utils.BringToFrontActivity;

public final class TtsErrorNotifier {

    /**
     * errorType picks both the extras and, in notification mode, the strings: 0 uses the no-engine
     * title and message, 1 the init-failure title, and 2 to 4 the reported-error title. Any other
     * value posts nothing when no activity is started.
     */
    public static void showError(final int errorType) {
        // The intent is built from the application context, which is why the direct-start branch
        // must add FLAG_ACTIVITY_NEW_TASK.
        Intent errDialogIntent = new Intent(AppContext.requireApplication(), TTSErrorActivity.class);
        Bundle data = new Bundle();
        data.putInt("ErTp", errorType);

        // Types 3 and 4 attach the chosen voice and its issue: 1 when it is not installed, 0 when it
        // needs a connection and there is no valid network; otherwise nothing is attached.
        if (errorType == 3 || errorType == 4) {
            // When no voice is returned, types 3 and 4 carry only the ErTp extra.
            final Voice timeline = EngineRegistry.delegate.getTimeline();
            if (timeline != null) {
                final int state;
                if (timeline.getFeatures().contains(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED)) {
                    state = 0x1;
                } else {
                    ConnectivityManager conn = (ConnectivityManager) AppContext.requireApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The network is checked only when the voice is not flagged as not installed.
                    // For example, a network-only voice while the sole network is a VPN makes
                    // hasValidNetwork false, so state becomes 0.
                    if (hasValidNetwork(conn) || !timeline.isNetworkConnectionRequired()) {
                        state = -1;
                    } else {
                        state = 0x0;
                    }
                }

                if (state != -1) {
                    // VsNm joins the locale's display name, rendered in the device's default
                    // locale, and the voice name with " - ".
                    data.putString("VsNm", timeline.getLocale().getDisplayName() + " - " + timeline.getName());
                    data.putInt("VsSt", state);
                }
            }
        }

        errDialogIntent.putExtras(data);

        boolean canShow = false;
        // When the registry's started count is positive the dialog opens at once; otherwise the
        // notification route below is taken.
        if (ActivityRegistry.startedCount > 0) {
            canShow = true;
        }
        if (canShow) {
            // Starting an activity from a non-activity context needs this flag.
            errDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.requireApplication().startActivity(errDialogIntent);
        } else {
            String title;
            String text;

            switch (errorType) {
                case 0: {
                    title = AppContext.requireApplication().getString(R.string.tts_err_no_engine_title);
                    text = AppContext.requireApplication().getString(R.string.tts_err_no_engine_msg);
                }
                break;
                case 1: {
                    title = AppContext.requireApplication().getString(R.string.tts_err_engine_init_fail);
                    text = AppContext.requireApplication().getString(R.string.tts_err_notification_touch_open);
                }
                break;
                case 2:
                case 3:
                case 4: {
                    title = AppContext.requireApplication().getString(R.string.tts_err_reported_error);
                    text = AppContext.requireApplication().getString(R.string.tts_err_notification_touch_open);
                }
                break;
                default: {
                    // An unknown type returns here without posting anything, and the built dialog
                    // intent is dropped.
                    new AssertionError();
                    return;
                }
            }

            // The dialog intent is passed along unshown, to be started later by the lifecycle
            // callback.
            postErrorNotification(errorType, errDialogIntent, title, text);
        }
    }

    /**
     * intent is the fully built dialog intent. It is not attached to the notification itself; the
     * lifecycle callback registered below starts it once the app comes forward.
     */
    public static void postErrorNotification(final int errorType, final Intent intent, String title, String text) {
        final NotificationManager notificationManager =
                (NotificationManager) AppContext.requireApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        /*
         * Create a notification channel for Android O
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the one given to the builder below. The channel uses high
            // importance with lights and vibration off.
            String id = "Error";

            CharSequence name = AppContext.requireApplication().getString(R.string.tts_err_notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);

            // Calling this on every error does not add channels: creating a channel whose id
            // already exists leaves a single channel.
            notificationManager.createNotificationChannel(mChannel);
        }

        final Intent bringToFrontIntent = new Intent(AppContext.requireApplication(),
                BringToFrontActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for
        // BringToFrontActivity across errors. A mutability flag is required on newer Android
        // releases.
        final PendingIntent bringToFrontPendingIntent =
                PendingIntent.getActivity(AppContext.requireApplication(), 0, bringToFrontIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.requireApplication(), "Error");
        builder.setSmallIcon(R.drawable.ic_error_outline_black_24dp);
        builder.setContentTitle(title);
        builder.setContentText(text);
        // Priority 1 is NotificationCompat's high priority, which applies on devices without
        // channels.
        builder.setPriority(1);
        builder.setCategory("err");
        builder.setContentIntent(bringToFrontPendingIntent);
        Notification notification = builder.build();
        // The fixed id 5 makes a newer error replace the previous notification, and both cancel
        // calls below use the same id.
        notificationManager.notify(0x5, notification);

        // The lifecycle callbacks are created before the listener they must remove, so they reach
        // it through this holder. The holder is filled before either listener is registered.
        final ObjectRef listenerRef = new ObjectRef<>();
        final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Tapping the notification opens BringToFrontActivity. The dialog is then started
                // from that activity, so the intent needs no new-task flag.
                if (activity instanceof BringToFrontActivity) {
                    AppContext.requireApplication().unregisterActivityLifecycleCallbacks(this);
                    EngineRegistry.removeCallback((PlayerListener) listenerRef.value);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Whichever activity starts first, for example when the user reopens the app,
                // cancels the notification and shows the dialog over itself.
                notificationManager.cancel(0x5);
                AppContext.requireApplication().unregisterActivityLifecycleCallbacks(this);
                EngineRegistry.removeCallback((PlayerListener) listenerRef.value);
                activity.startActivity(intent);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };

        // Engine events end the error early: dismiss removes the notification and both
        // registrations without ever showing the dialog.
        listenerRef.value = new PlayerListener() {
            @Override
            public void onInitializing(PlaybackDevice device) {
            }

            @Override
            public void onRangeStart(int start, int end) {
            }

            @Override
            public void onInit(PlaybackDevice device, boolean success) {
                // An engine answer dismisses every error type except 1; a new engine list
                // dismisses only type 0.
                if (errorType != 1) {
                    this.dismiss();
                }

            }

            @Override
            public void onError(int type) {
            }

            @Override
            public void onSpeakStart() {
            }

            @Override
            public void onSpeakEnd() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onEngineListChanged() {
                if (errorType == 0) {
                    this.dismiss();
                }

            }

            @Override
            public void onEngineSelected(PlaybackDevice device) {
            }

            @Override
            public void onRateChanged(float rate) {
            }

            @Override
            public void onPitchChanged(float pitch) {
            }

            @Override
            public void onEngineReady() {
                // Engine readiness ends every error type, including type 1.
                this.dismiss();
            }

            @Override
            public void onNoEngine() {
            }

            // Undoes everything postErrorNotification registered, and is called only from this
            // listener's own callbacks.
            public void dismiss() {
                AppContext.requireApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                notificationManager.cancel(0x5);
                EngineRegistry.removeCallback(this);
            }

            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onResponse() {
            }

            @Override
            public void onVoiceUpdate() {
            }

            @Override
            public void onExportStarted(SpeechJob job) {
            }

            @Override
            public void onNewData(MediaFormat2<?> source) {
            }

            @Override
            public void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {
            }

            @Override
            public void onIdle() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onVoiceChanged(Voice voice, boolean byUser) {
            }

            @Override
            public void onResume() {
            }
        };

        // Registration comes last, after listenerRef is filled, so no callback can run before the
        // listener exists.
        AppContext.requireApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        EngineRegistry.setCallback((PlayerListener) listenerRef.value);
    }

    /**
     * Returns true at the first network that has internet access and is unrestricted, trusted and
     * not a VPN. Networks whose capabilities come back null are skipped, and an empty network list
     * gives false.
     */
    public static final boolean hasValidNetwork(ConnectivityManager connectivityManager) {
        boolean found = false;
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null ? networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN) : false) {
                found = true;
                break;
            }
        }
        return found;
    }
}
