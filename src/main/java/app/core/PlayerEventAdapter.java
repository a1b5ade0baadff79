/*
 * Turns player callbacks into events on a sink, emitting END once whether playback fails or
 * finishes. onStart emits a separate event on each call, while pause, resume and stop emit
 * nothing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerEventAdapter implements PlayerListener {
    public final AtomicBoolean failed = new AtomicBoolean(false);
    public final AtomicBoolean ended = new AtomicBoolean(false);
    public final EventSink eventSink;

    public PlayerEventAdapter(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public final void onFailed(int error) {
        // failed is set even when END was already emitted by an earlier end or failure.
        failed.set(true);
        if (!ended.get()) {
            ended.set(true);
            eventSink.emit(PlayerEvents.END);
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPlayerEnd() {
        // Shares the ended flag with onFailed, so whichever of the two runs first emits END.
        if (!ended.get()) {
            ended.set(true);
            eventSink.emit(PlayerEvents.END);
        }
    }

    @Override
    public final void onStart() {
        eventSink.emit(AppComposables.alternateInstance);
    }

    @Override
    public final void onStop() {
    }
}
