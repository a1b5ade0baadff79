package app.core;

public final class PlaybackToggleListener implements ActionRegistry.ActionCallback {
    @Override
    public final void toggle() {
        // When not playing it closes rather than resuming.
        if (EngineRegistry.delegate.isPlaying())
            EngineRegistry.delegate.pause();
        else
            EngineRegistry.delegate.close();
    }
}
