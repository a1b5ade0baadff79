/*
 * Notification request for the speech engine's initializing state. buildNotification makes a
 * notification titled with the initializing string, plus a Close button whose broadcast action is
 * registered with a DismissListener. onShown starts that action registry, attaches
 * playbackListener to EngineRegistry, and may call setActive(true) at once; onDismissed undoes
 * those steps. While attached, the listener calls setActive(true) from onInitializing, and onInit
 * schedules a delayed setActive(false). This flag and the inherited active flag are separate
 * states, and the listener reads only active.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.speech.tts.Voice;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import eltatro.T2S.R;

public final class BottomSheet extends NotificationRequest {
    /**
     * Set true at the end of onShown and false at the start of onDismissed.
     */
    public boolean active2;
    /**
     * Its close action string matches the intent action used by the notification's Close button.
     */
    public final ActionRegistry closeActions;
    /**
     * Attached to EngineRegistry in onShown and removed in onDismissed, so engine events reach it
     * only in between.
     */
    public final PlayerEventAdapter playbackListener;

    /**
     * Engine callback that reacts only in onInit and onInitializing; every other callback here has
     * an empty body.
     */
    public final class PlayerEventAdapter implements PlayerListener {
        @Override
        public final void onSpeakStart() {
        }

        @Override
        public final void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {
        }

        @Override
        public final void onIdle() {
        }

        @Override
        public final void onRangeStart(int start, int end) {
        }

        @Override
        public final void onRateChanged(float rate) {
        }

        @Override
        public final void onResume() {
        }

        @Override
        public final void onEngineSelected(PlaybackDevice playbackDevice) {
        }

        @Override
        public final void onError(int errorCode) {
        }

        @Override
        public final void onStateChanged(int state) {
        }

        @Override
        public final void onSpeakEnd() {
        }

        @Override
        public final void onNewData(MediaFormat2<?> source) {
        }

        @Override
        public final void onDestroy() {
        }

        @Override
        public final void onPitchChanged(float pitch) {
        }

        @Override
        public final void onExportStarted(SpeechJob speechJob) {
        }

        @Override
        public final void onEngineReady() {
        }

        @Override
        public final void onPause() {
        }

        @Override
        public final void onEngineListChanged() {
        }

        @Override
        public final void onNoEngine() {
        }

        @Override
        public final void onResponse() {
        }

        @Override
        public final void onVoiceChanged(Voice voice, boolean reason) {
        }

        @Override
        public final void onVoiceUpdate() {
        }

        @Override
        public final void onInit(PlaybackDevice playbackDevice, boolean tts) {
            // Captured so the delayed task can read the outer object's state when it runs, not
            // when it is posted.
            BottomSheet bottomSheet = BottomSheet.this;
            if (bottomSheet.active) {
                // While active, an engine answer schedules the collapse to run 1000 ms later.
                MainHandler.postDelayed(() -> {
                    // Collapses only when still shown and the engine is not initializing any more.
                    if (bottomSheet.active && EngineRegistry.getCurrentState() != 1) {
                        bottomSheet.setActive(false);
                    }
                }, 1000L);
            }
        }

        @Override
        public final void onInitializing(PlaybackDevice playbackDevice) {
            // Calls setActive(true) only when the shared status holds a value equal to 0; a null
            // value leaves the state unchanged.
            Integer value = EngineStatus.shared.state.getValue();
            if (value != null && value.intValue() == 0) {
                BottomSheet.this.setActive(true);
            }
        }
    }

    /**
     * The same action string is used below as the Close button's broadcast intent action, which
     * ties that button to the DismissListener.
     */
    public BottomSheet(NotificationPresenter presenter) {
        super(presenter, NotificationChannelInitializer.INSTANCE);
        this.playbackListener = new PlayerEventAdapter();
        ActionRegistry actionRegistry = new ActionRegistry(0);
        actionRegistry.register("eltatro.T2S.init_close", new DismissListener(this));
        this.closeActions = actionRegistry;
    }

    @Override
    public final Notification buildNotification() {
        // The builder uses the manager's context and the channel id taken from the callback given
        // to the superclass.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.manager.context, this.callback.getId());
        notificationBuilder.setSmallIcon(R.drawable.ic_t2s);
        notificationBuilder.setColor(ContextCompat.getColor(this.manager.context, R.color.main));
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setContentTitle(this.manager.context.getString(R.string.tts_initializing));
        // The Close button sends a broadcast with request code 0; FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        notificationBuilder.addAction(R.drawable.ic_close_black_24dp, this.manager.context.getString(R.string.close), PendingIntent.getBroadcast(this.manager.context, 0, new Intent("eltatro.T2S.init_close"), PendingIntent.FLAG_IMMUTABLE));
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        return notificationBuilder.build();
    }

    @Override
    public final void onDismissed() {
        // Reverses onShown: the flag is cleared, the engine callback is detached, and the close
        // registry is stopped.
        this.active2 = false;
        EngineRegistry.removeCallback(this.playbackListener);
        this.closeActions.stop();
    }

    @Override
    public final void onShown() {
        // The close registry and engine callback are set up before the state check, so later
        // engine events also reach the listener.
        this.closeActions.start();
        EngineRegistry.setCallback(this.playbackListener);
        // setActive(true) is called right away only when the engine reports state 1 and the shared
        // status is 0. In any other case it is left to the listener's onInitializing.
        if (EngineRegistry.getCurrentState() == 1) {
            Integer value = EngineStatus.shared.state.getValue();
            if (value != null && value.intValue() == 0) {
                setActive(true);
            }
        }
        // Set only after setup, so it is true only once both registrations are done.
        this.active2 = true;
    }
}
