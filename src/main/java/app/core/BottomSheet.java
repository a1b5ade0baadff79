package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import eltatro.T2S.R;

/**
 * Notification shown while the TTS engine initializes, with a Close action that is delivered by
 * broadcast.
 */
public final class BottomSheet extends NotificationRequest {
    public boolean active2;
    public final ActionRegistry closeActions;
    public final PlayerEventAdapter playbackListener;

    public final class PlayerEventAdapter implements PlayerListener {
        @Override
        public final void onStarted() {
        }

        @Override
        public final void onSpeakRange(int i, int i2, MediaFormat2 mediaFormat2, CharSequence charSequence, Object obj) {
        }

        @Override
        public final void onStopped() {
        }

        @Override
        public final void onProgress(int i, int i2) {
        }

        @Override
        public final void onSpeedChanged(float f) {
        }

        @Override
        public final void onResumed() {
        }

        @Override
        public final void onDeviceAdded(PlaybackDevice playbackDevice) {
        }

        @Override
        public final void onError(int i) {
        }

        @Override
        public final void onStateChanged(int i) {
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onFormatChanged(MediaFormat2 mediaFormat2) {
        }

        @Override
        public final void onReleased() {
        }

        @Override
        public final void onPitchChanged(float f) {
        }

        @Override
        public final void onJobQueued(SpeechJob speechJob) {
        }

        @Override
        public final void onBuffering() {
        }

        @Override
        public final void onPause() {
        }

        @Override
        public final void onSkipNext() {
        }

        @Override
        public final void onSkipPrevious() {
        }

        @Override
        public final void onPlay() {
        }

        @Override
        public final void onTimelineChanged(Timeline timeline, boolean reason) {
        }

        @Override
        public final void onIdle() {
        }

        @Override
        public final void onEngineChanged(PlaybackDevice playbackDevice, boolean tts) {
            BottomSheet bottomSheet = BottomSheet.this;
            if (bottomSheet.active) {
                // While active, an engine change schedules a task to run 1000 ms later.
                MainHandler.postDelayed(new TaskRunner6(1, bottomSheet), 1000L);
            }
        }

        @Override
        public final void onEngineReady(PlaybackDevice playbackDevice) {
            Integer value = EngineStatus.shared.state.getValue();
            // Activates only when the shared engine state is 0; a null state leaves the sheet
            // unchanged.
            if (value != null && value.intValue() == 0) {
                BottomSheet.this.setActive(true);
            }
        }
    }

    public BottomSheet(RoundedGradientDrawable roundedGradientDrawable) {
        super(roundedGradientDrawable, NotificationChannelInitializer.INSTANCE);
        this.playbackListener = new PlayerEventAdapter();
        ActionRegistry actionRegistry = new ActionRegistry(0);
        // This action string must match the Intent action of the Close button in
        // buildNotification.
        actionRegistry.register("eltatro.T2S.init_close", new DismissListener(this));
        this.closeActions = actionRegistry;
    }

    @Override
    public final Notification buildNotification() {
        NotificationBuilder notificationBuilder = new NotificationBuilder(this.manager.context, this.callback.getId());
        notificationBuilder.notification.icon = R.drawable.ic_t2s;
        notificationBuilder.color = ArraySetFactory.getColor(this.manager.context, R.color.main);
        notificationBuilder.showWhen = false;
        notificationBuilder.setContentTitle(this.manager.context.getString(R.string.tts_initializing));
        // 67108864 is PendingIntent.FLAG_IMMUTABLE (0x04000000).
        notificationBuilder.addAction(R.drawable.ic_close_black_24dp, this.manager.context.getString(R.string.close), PendingIntent.getBroadcast(this.manager.context, 0, new Intent("eltatro.T2S.init_close"), 67108864));
        notificationBuilder.setStyle(new NotificationStyle());
        return notificationBuilder.build();
    }

    @Override
    public final void onDismissed() {
        // Undoes onShown: the flag is cleared, the listener detached and the close actions
        // stopped.
        this.active2 = false;
        EngineRegistry.removeCallback(this.playbackListener);
        this.closeActions.stop();
    }

    @Override
    public final void onShown() {
        // Registration happens before the state check, so both a state reached now and a later
        // onEngineReady can activate the sheet.
        this.closeActions.start();
        EngineRegistry.setCallback(this.playbackListener);
        if (EngineRegistry.getCurrentState() == 1) {
            Integer value = EngineStatus.shared.state.getValue();
            if (value != null && value.intValue() == 0) {
                setActive(true);
            }
        }
        // active2 becomes true only after the setup above, and onDismissed clears it.
        this.active2 = true;
    }
}
