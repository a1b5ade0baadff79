/*
 * On the dialog action, stops the player if it is playing, then marks the player panel inactive in
 * either case.
 */
package app.core;

public final class StopOnDismissListener implements DialogActions.ActionListener {
    public final PlayerPanel playerHolder;

    public StopOnDismissListener(PlayerPanel playerPanel) {
        this.playerHolder = playerPanel;
    }

    @Override
    public final void onAction() {
        if (PlaybackManager.isPlaying()) {
            PlaybackManager.player.stop();
        }
        this.playerHolder.setActive(false);
    }
}
