/*
 * Connects player events to the floating control's view model. The start of speaking sets
 * overlayVisible to true and going idle sets it to false. Pause, resume and every other event
 * leave the overlay as it is.
 */
package app.core;

/**
 * The floating control's player listener: the control is wanted from the start of speaking until
 * the player is idle again.
 */
public final class PlayerCallback extends PlayerListenerAdapter {
    public final FloatingControlViewModel viewModel;

    public PlayerCallback(FloatingControlViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSpeakStart() {
        this.viewModel.overlayVisible.setValue(Boolean.TRUE);
    }

    @Override
    public final void onIdle() {
        this.viewModel.overlayVisible.setValue(Boolean.FALSE);
    }
}
