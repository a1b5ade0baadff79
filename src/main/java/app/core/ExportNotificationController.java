/*
 * Shows an ongoing notification with a progress bar while a SpeechJob exports, then a separate
 * notification when the job ends. The constructor starts two coroutines on a main-thread
 * supervisor scope. One collects the job's state flow and the other its progress flow. Progress is
 * stored as a rounded percentage that buildNotification draws, and redraws go through the base
 * class's throttled dispatch. Finished and Errored states post a notification under id 2, with
 * share and open actions or with the error message. onDismissed cancels the scope, which stops
 * both collectors.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import eltatro.T2S.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExportNotificationController extends NotificationRequest
{
    /**
     * The job whose state and progress flows drive this notification; its output URI and its
     * spec's MIME type feed the finished notification's actions.
     */
    public final SpeechJob exporter;
    public final CoroutineScope scope;
    /**
     * Latest export percentage, written by the progress collector and read by buildNotification;
     * it is 0 until the first progress value arrives.
     */
    public int progress;
    /**
     * Builder reused for every redraw, so the icon, color and style set in the constructor persist
     * and only the title, text and progress change.
     */
    public final NotificationCompat.Builder notificationBuilder;

    @Override
    public final void onShown() {
        setActive(true);
    }

    @Override
    public final void onDismissed() {
        // Cancelling the scope stops both flow collectors, so no progress updates or result
        // notifications follow once onDismissed has run.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public final Notification buildNotification() {
        NotificationCompat.Builder builder = this.notificationBuilder;
        Context context = this.manager.context;
        builder.setContentTitle(context.getString(R.string.tts_ea_state_exporting));
        // progress is a percentage from 0 to 100, matching the maximum.
        builder.setContentText(this.progress + "%");
        builder.setProgress(100, this.progress, false);
        return builder.build();
    }

    public ExportNotificationController(final NotificationPresenter presenter, SpeechJob exporter) {
        super(presenter, NotificationIds.EXPORT);
        this.exporter = exporter;

        // SupervisorJob keeps a failure in one collector from cancelling the other; Main.immediate
        // runs both on the main thread and skips a redispatch when the caller is already there.
        CompletableJob parent = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(parent.plus(Dispatchers.getMain().getImmediate()));

        FlowCollector<SpeechJob.State> stateCollector = new FlowCollector<SpeechJob.State>()
        {
            @Override
            public final Object emit(SpeechJob.State state, kotlin.coroutines.Continuation continuation) {
                SpeechJob.State.Idle idle = SpeechJob.State.Idle.INSTANCE;
                // Idle and Stopped change nothing; Starting, Finished and Errored each call the
                // inherited cancel() first, and any other state is ignored.
                if (!ErrorUtils.equalsNullSafe(state, idle)) {
                    if (!ErrorUtils.equalsNullSafe(state, SpeechJob.State.Stopped.INSTANCE)) {
                        if (ErrorUtils.equalsNullSafe(state, SpeechJob.State.Starting.INSTANCE)) {
                            // Starting only calls cancel() and posts no new notification.
                            cancel();
                        } else if (ErrorUtils.equalsNullSafe(state, SpeechJob.State.Finished.INSTANCE)) {
                            ExportNotificationController controller = ExportNotificationController.this;
                            controller.cancel();
                            NotificationManager manager = controller.manager.notificationManager;
                            // The result notification is built fresh rather than from
                            // notificationBuilder, so it has no progress bar or custom style; its
                            // channel id comes from callback.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(controller.manager.context, controller.callback.getId());
                            builder.setSmallIcon(R.drawable.ic_done_black_24dp);
                            builder.setContentTitle(AppStrings.getString(R.string.tts_ea_finished));
                            String shareLabel = AppStrings.getString(R.string.share);
                            Uri uri = exporter.getOutputUri();
                            String mimeType = exporter.getCurrentSpec().getMimeType();
                            Intent sendIntent = new Intent("android.intent.action.SEND");
                            // The PendingIntent is FLAG_IMMUTABLE, which newer Android versions
                            // require.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The app that receives the intent is granted read access to the
                            // output URI, so it can open the file.
                            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            sendIntent.setDataAndType(uri, mimeType);
                            sendIntent.putExtra("android.intent.extra.STREAM", uri);
                            PendingIntent sharePendingIntent = PendingIntent.getActivity(AppContext.requireApplication(), 0, sendIntent, PendingIntent.FLAG_IMMUTABLE);
                            builder.addAction(0, shareLabel, sharePendingIntent);
                            String openLabel = AppStrings.getString(R.string.open);
                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                            viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            viewIntent.setDataAndType(uri, mimeType);
                            // Both PendingIntents use request code 0, but they stay separate
                            // because their intents differ in action (SEND versus VIEW).
                            PendingIntent openPendingIntent = PendingIntent.getActivity(AppContext.requireApplication(), 0, viewIntent, PendingIntent.FLAG_IMMUTABLE);
                            builder.addAction(0, openLabel, openPendingIntent);
                            // Id 2 is shared with the error notification, so a later result
                            // replaces an earlier one.
                            manager.notify(2, builder.build());
                        } else if (state instanceof SpeechJob.State.Errored) {
                            ExportNotificationController controller = ExportNotificationController.this;
                            controller.cancel();
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(controller.manager.context, controller.callback.getId());
                            builder.setSmallIcon(R.drawable.ic_error_black_24dp);
                            builder.setContentTitle(AppStrings.getString(R.string.tts_ea_state_ea_failed));
                            // If the error has no message, the text is null and the notification
                            // shows only its title.
                            builder.setContentText(((SpeechJob.State.Errored) state).error.getMessage());
                            // Silent, so the failure notice makes no sound or vibration.
                            builder.setSilent(true);
                            Notification notification = builder.build();
                            NotificationManager manager = controller.manager.notificationManager;
                            manager.notify(2, notification);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        };
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> this.exporter.getContentDigest().collect(stateCollector, continuation));
        FlowCollector<SpeechJob.Progress> progressCollector = new FlowCollector<SpeechJob.Progress>()
        {
            @Override
            public final Object emit(SpeechJob.Progress progress, kotlin.coroutines.Continuation continuation) {
                if (progress != null) {
                    ExportNotificationController controller = ExportNotificationController.this;
                    // Scales encodeRatio to a percentage and rounds it; for example, 0.456 gives
                    // 45.6, which rounds to 46. Null emissions are skipped by the check above.
                    int progressPercent = MathKt.roundToInt(progress.encodeRatio * 100);
                    controller.progress = progressPercent;
                    // Only the field changes here; when the notification is redrawn is left to the
                    // base class's throttled dispatch.
                    controller.dispatchThrottled();
                }
                return kotlin.Unit.INSTANCE;
            }
        };
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> this.exporter.getResult().collect(progressCollector, continuation));
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(presenter.context, "EA");
        notificationBuilder.setSmallIcon(R.drawable.ic_t2s);
        Context context = presenter.context;
        int colorRes = R.color.main;
        int color = ContextCompat.getColor(context, colorRes);
        notificationBuilder.setColor(color);
        // DecoratedCustomViewStyle gives the notification the system-drawn frame.
        NotificationCompat.DecoratedCustomViewStyle style = new NotificationCompat.DecoratedCustomViewStyle();
        notificationBuilder.setStyle(style);
        this.notificationBuilder = notificationBuilder;
    }
}
