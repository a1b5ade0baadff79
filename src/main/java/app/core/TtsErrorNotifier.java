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

import eltatro.T2S.R;
import eltatro.T2S.tts.error.TTSErrorActivity;
import eltatro.T2S.utils.BringToFrontActivity;

/**
 * Shows a TTS error as a dialog when any activity is started, otherwise as a notification that
 * opens the dialog when tapped.
 */
public final class TtsErrorNotifier {

    public static void showError(final int errorType) {
        int activityState = TTSErrorActivity.state;
        Intent errDialogIntent = new Intent(AppContext.getApplication(), TTSErrorActivity.class);
        Bundle data = new Bundle();
        data.putInt("ErTp", errorType);

        // Types 3 and 4 attach the current title and a state: 1 while playing, 0 when paused with
        // no valid network; otherwise nothing is attached.
        if (errorType == 3 || errorType == 4) {
            final Timeline timeline = EngineRegistry.INSTANCE.getCurrentTimeline();
            if (timeline != null) {
                final int state;
                if (timeline.isPlaying()) {
                    state = 0x1;
                } else {
                    ConnectivityManager conn = (ConnectivityManager) AppUtils.getApplicationInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (ComposeHelpers.hasValidNetwork(conn) || !timeline.isPaused()) {
                        state = -1;
                    } else {
                        state = 0x0;
                    }
                }

                if (state != -1) {
                    data.putString("VsNm", timeline.getTitle() + " - " + timeline.getSubtitle());
                    data.putInt("VsSt", state);
                }
            }
        }

        errDialogIntent.putExtras(data);

        boolean canShow = false;
        if (ActivityCounter.startedCount > 0) {
            canShow = true;
        }
        if (canShow) {
            // NEW_TASK is required because the activity is started from the application context.
            errDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getApplication().startActivity(errDialogIntent);
        } else {
            String title;
            String text;

            switch (errorType) {
                case 0: {
                    title = StringResources.getStringRes(R.string.tts_err_no_engine_title);
                    text = StringResources.getStringRes(R.string.tts_err_no_engine_msg);
                }
                break;
                case 1: {
                    title = StringResources.getStringRes(R.string.tts_err_engine_init_fail);
                    text = StringResources.getStringRes(R.string.tts_err_notification_touch_open);
                }
                break;
                case 2:
                case 3:
                case 4: {
                    title = StringResources.getStringRes(R.string.tts_err_reported_error);
                    text = StringResources.getStringRes(R.string.tts_err_notification_touch_open);
                }
                break;
                // Any unknown error type shows nothing.
                default: {
                    new AssertionError();
                    return;
                }
            }

            postErrorNotification(errorType, errDialogIntent, title, text);
        }
    }

    /**
     * Posts notification id 5 and then waits for either an activity launch, which forwards to the
     * dialog intent, or a player event, which dismisses the notification.
     */
    public static void postErrorNotification(final int errorType, final Intent intent, String title, String text) {
        final NotificationManager notificationManager =
                (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        /*
         * Create a notification channel for Android O
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the id passed to the builder below.
            String id = "Error";

            CharSequence name = StringResources.getStringRes(R.string.tts_err_notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);

            notificationManager.createNotificationChannel(mChannel);
        }

        final Intent bringToFrontIntent = new Intent(AppContext.getApplication(),
                BringToFrontActivity.class);

        final PendingIntent bringToFrontPendingIntent =
                PendingIntent.getActivity(AppContext.getApplication(), 0, bringToFrontIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder builder = new NotificationBuilder(AppContext.getApplication(), "Error");
        builder.notification.icon = R.drawable.ic_error_outline_black_24dp;
        builder.title(title);
        builder.text(text);
        builder.priority = 1;
        builder.category = "err";
        builder.contentIntent = bringToFrontPendingIntent;
        Notification notification = builder.build();
        notificationManager.notify(0x5, notification);

        // The holder lets the lifecycle callbacks reach the listener, which is created after them.
        final ObjectRef listenerRef = new ObjectRef<>();
        final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (activity instanceof BringToFrontActivity) {
                    AppContext.getApplication().unregisterActivityLifecycleCallbacks(this);
                    EngineRegistry.removeListener((PlayerListener) listenerRef.value);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onActivityStarted(Activity activity1) {
                // Any started activity also forwards the dialog and tears everything down, not
                // only the bring-to-front one.
                notificationManager.cancel(0x5);
                AppContext.getApplication().unregisterActivityLifecycleCallbacks(this);
                EngineRegistry.removeListener((PlayerListener) listenerRef.value);
                activity1.startActivity(intent);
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

        listenerRef.value = new PlayerListener() {
            @Override
            public void onBind(PlaybackDevice device) {
            }

            @Override
            public void onSize(int width, int height) {
            }

            @Override
            public void onRender(PlaybackDevice device, boolean flag) {
                // Rendering dismisses every error type except 1; a cancel dismisses only type 0.
                if (errorType != 1) {
                    this.dismiss();
                }

            }

            @Override
            public void onError(int type) {
            }

            @Override
            public void onAttach() {
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onCancel() {
                if (errorType == 0) {
                    this.dismiss();
                }

            }

            @Override
            public void onSurface(PlaybackDevice device) {
            }

            @Override
            public void onVolume(float volume) {
            }

            @Override
            public void onScale(float scale) {
            }

            @Override
            public void onFinish() {
                this.dismiss();
            }

            @Override
            public void dismiss() {
                AppContext.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                notificationManager.cancel(0x5);
                EngineRegistry.removeListener(this);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onTick() {
            }

            @Override
            public void onFlush() {
            }

            @Override
            public void onVisit(SpeechJob chain) {
            }

            @Override
            public void onRequest(MediaFormat2 request) {
            }

            @Override
            public void onEvent(int type, int event, MediaFormat2 request, CharSequence text, Object options) {
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onPlay(Timeline timeline, boolean resume) {
            }

            @Override
            public void onResume() {
            }
        };

        // Both are registered only after the notification has been posted.
        AppContext.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        EngineRegistry.addListener((PlayerListener) listenerRef.value);
    }
}
