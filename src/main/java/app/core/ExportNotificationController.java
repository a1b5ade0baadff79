package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import eltatro.T2S.R;

/**
 * Shows export progress as an ongoing notification, then replaces it with a finished or failed
 * notification.
 */
public final class ExportNotificationController extends BaseNotificationController
{
    public final SpeechJob exporter;
    public final FlowCollectorScope scope;
    public int progress;
    public final NotificationBuilder notificationBuilder;

    @Override
    public final void start() {
        update(true);
    }

    @Override
    public final void stop() {
        // Cancelling the scope stops both flow collections started in the constructor.
        FlowUtils.cancelScope(this.scope);
    }

    @Override
    public final Notification buildNotification() {
        NotificationBuilder builder = this.notificationBuilder;
        Context context = this.presenter.context;
        builder.setTitle(context.getString(R.string.tts_ea_state_exporting));
        // progress is a percentage from 0 to 100, matching progressMax.
        builder.setText(this.progress + "%");
        int progress = this.progress;
        builder.progressMax = 100;
        builder.progress = progress;
        builder.progressIndeterminate = false;
        return builder.build();
    }

    public ExportNotificationController(final NotificationPresenter presenter, SpeechJob exporter) {
        super(presenter, NotificationIds.EXPORT);
        this.exporter = exporter;

        ParentJob parent = JobFactory.createSupervisorJob();
        Default default_ = DefaultInterpolators.Default;
        Main mainDispatcher = MainDispatcher.INSTANCE;
        // The supervisor job keeps one failed collector from cancelling the other, and the
        // immediate main dispatcher runs updates on the main thread.
        this.scope = FlowUtils.createContinuation(CoroutineContext2.Companion.plus(parent, mainDispatcher.getImmediate()));

        Assertions2.collect(this.exporter.getRawOutput(), this.scope, new ValueCollector()
        {
            @Override
            public final Object emit(Object obj, Continuation2 continuation) {
                SpeechJob.State state = (SpeechJob.State) obj;
                SpeechJob.State.Idle idle = SpeechJob.State.Idle.INSTANCE;
                // Idle and Stopped leave the notification unchanged.
                if (!ErrorUtils.equalsNullSafe(state, idle)) {
                    if (!ErrorUtils.equalsNullSafe(state, SpeechJob.State.Stopped.INSTANCE)) {
                        if (ErrorUtils.equalsNullSafe(state, SpeechJob.State.Starting.INSTANCE)) {
                            resetNotification();
                        } else if (ErrorUtils.equalsNullSafe(state, SpeechJob.State.Finished.INSTANCE)) {
                            ExportNotificationController controller = ExportNotificationController.this;
                            controller.resetNotification();
                            NotificationManager manager = LifecycleUtils.getNotificationManager(controller.presenter.context);
                            NotificationBuilder builder = new NotificationBuilder(controller.presenter.context, controller.channel.getId());
                            builder.notification.icon = R.drawable.ic_done_black_24dp;
                            builder.setTitle(AppStrings.getString(R.string.tts_ea_finished));
                            String str = AppStrings.getString(R.string.share);
                            Uri uri = exporter.getUri();
                            String mimeType = exporter.getResult().getMimeType();
                            Intent intent = new Intent("android.intent.action.SEND");
                            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP for the intent and
                            // FLAG_IMMUTABLE for the PendingIntent, which newer Android versions
                            // require; flag 1 grants read permission on the uri.
                            intent.addFlags(67108864);
                            intent.addFlags(1);
                            intent.setDataAndType(uri, mimeType);
                            // Both PendingIntents use request code 0; they stay distinct only
                            // because their actions differ.
                            PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getApplication(), 0, intent, 67108864);
                            builder.addAction(0, str, pendingIntent);
                            String str2 = AppStrings.getString(R.string.open);
                            Uri uri2 = exporter.getUri();
                            String mimeType2 = exporter.getResult().getMimeType();
                            Intent intent2 = new Intent("android.intent.action.VIEW");
                            intent2.addFlags(67108864);
                            intent2.addFlags(1);
                            intent2.setDataAndType(uri2, mimeType2);
                            PendingIntent pendingIntent2 = PendingIntent.getActivity(AppContext.getApplication(), 0, intent2, 67108864);
                            builder.addAction(0, str2, pendingIntent2);
                            manager.notify(2, builder.build());
                        } else if (state instanceof SpeechJob.State.Errored) {
                            BaseNotificationController controller = ExportNotificationController.this;
                            controller.resetNotification();
                            NotificationBuilder builder3 = new NotificationBuilder(controller.presenter.context, controller.channel.getId());
                            builder3.notification.icon = R.drawable.ic_error_black_24dp;
                            builder3.setTitle(AppStrings.getString(R.string.tts_ea_state_ea_failed));
                            // A failure notification uses the same id 2, so it replaces an earlier
                            // finished one.
                            builder3.setText(((SpeechJob.State.Errored) state).error.getMessage());
                            builder3.setSilent();
                            Notification notification = builder3.build();
                            NotificationManager manager3 = LifecycleUtils.getNotificationManager(controller.presenter.context);
                            manager3.notify(2, notification);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
        });
        Assertions2.collect(this.exporter.getOutput(), this.scope, new ValueCollector()
        {
            @Override
            public final Object emit(Object obj, Continuation2 continuation2) {
                SpeechJob.Progress progress;
                // Null emissions are ignored; otherwise encodeRatio is taken as 0..1, e.g. 0.456
                // becomes 46%.
                if ((progress = (SpeechJob.Progress) obj) != null) {
                    ExportNotificationController controller = ExportNotificationController.this;
                    int progressPercent = FlowUtils.roundToInt(progress.encodeRatio * 100);
                    controller.progress = progressPercent;
                    controller.refreshNotification();
                }
                return UnitValue.INSTANCE;
            }
        });
        // The builder is set up after the collectors, but the immediate dispatcher can emit before
        // this point, so buildNotification may run first.
        NotificationBuilder notificationBuilder = new NotificationBuilder(presenter.context, "EA");
        notificationBuilder.notification.icon = R.drawable.ic_t2s;
        Context context = presenter.context;
        int colorRes = R.color.main;
        int color = LifecycleUtils.getColor(context, colorRes);
        notificationBuilder.color = color;
        NotificationStyle style = new NotificationStyle();
        notificationBuilder.setStyle(style);
        this.notificationBuilder = notificationBuilder;
    }
}
