/*
 * Drives the playback notification for a NotificationPresenter. The constructor maps each button's
 * broadcast action to an EngineRegistry command in an ActionRegistry. onShown creates the
 * PlaybackNotification once, starts receiving the actions and subscribes PlayerEvents to the
 * engine; onDismissed undoes the last two. PlayerEvents then keeps the shared notification field
 * and the request's active flag in step with playback. Both PlayerEvents and buildNotification
 * read that field, so onShown must run before any player event or build.
 */
package app.core;

import android.app.Notification;
import android.app.Service;
import android.speech.tts.Voice;

/**
 * The playback notification: shown while the player speaks or is paused, with its buttons
 * delivered by broadcast.
 */
public final class DefaultNotificationHandler extends NotificationRequest {
    public final ActionRegistry actions;
    public final PlayerEvents playerListener = new PlayerEvents();
    public PlaybackNotification notification;

    public DefaultNotificationHandler(NotificationPresenter manager) {
        super(manager, NotificationChannelInitializer.INSTANCE);
        ActionRegistry actionRegistry = new ActionRegistry(0);
        // These action strings must match the intents of the notification's buttons.
        actionRegistry.register("eltatro.T2S.PoP", new PlaybackToggleListener());
        actionRegistry.register("eltatro.T2S.rewind", EngineRegistry::previous);
        actionRegistry.register("eltatro.T2S.forward", EngineRegistry::next);
        // Shutdown stops the engine and then the service itself, so the presenter's context has to
        // be a Service or the cast throws ClassCastException.
        actionRegistry.register("eltatro.T2S.shutdown", () -> {
            EngineRegistry.stop();
            ((Service) manager.context).stopSelf();
        });
        // Unlike shutdown, this action stops only the engine and leaves the service running.
        actionRegistry.register("eltatro.T2S.FG_S_R", EngineRegistry::stop);
        this.actions = actionRegistry;
    }

    @Override
    public final Notification buildNotification() {
        return this.notification.buildNotification();
    }

    @Override
    public final void onShown() {
        // Made before the request can become active, since making it already refreshes it.
        if (this.notification == null) {
            this.notification = new PlaybackNotification(this.manager.context, this.callback, this::dispatchThrottled);
        }
        this.actions.start();
        EngineRegistry.setCallback(this.playerListener);
        // An engine that is already speaking when the notification appears makes the request
        // active here, instead of waiting for a new onSpeakStart.
        if (EngineRegistry.isActive()) {
            setActive(true);
        }
    }

    @Override
    public final void onDismissed() {
        EngineRegistry.removeCallback(this.playerListener);
        this.actions.stop();
    }

    /**
     * Keeps the notification's icon, texts and presence in step with the player.
     */
    public final class PlayerEvents extends PlayerListenerAdapter {
        @Override
        public final void onSpeakStart() {
            setActive(true);
            notification.showDefault();
        }

        @Override
        public final void onPause() {
            // Pausing only removes the notification; the request stays active, whereas onIdle also
            // clears it.
            notification.cancel();
        }

        @Override
        public final void onIdle() {
            notification.cancel();
            setActive(false);
        }

        @Override
        public final void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {
            notification.setTitle(text);
        }

        @Override
        public final void onStateChanged(int state) {
            notification.dismiss();
        }

        @Override
        public final void onVoiceChanged(Voice voice, boolean byUser) {
            notification.dismiss();
        }
    }
}
