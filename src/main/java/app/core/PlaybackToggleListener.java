package app.core;

/**
 * The play-or-pause button of the playback notification.
 */
public final class PlaybackToggleListener implements ActionRegistry.ActionCallback {
    @Override
    public final void onAction() {
        // Pauses while speaking, resumes otherwise.
        if (EngineRegistry.delegate.isPlaying())
            EngineRegistry.delegate.pause();
        else
            EngineRegistry.delegate.resume();
    }
}
