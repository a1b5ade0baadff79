package app.core;

/**
 * Signals the error view model when the queue finishes, but only if the engine check already
 * passes.
 */
public final class DoneCallback extends PlayerListenerAdapter {
    public final TtsErrorFragment2.ErrorViewModel callback;

    public DoneCallback(TtsErrorFragment2.ErrorViewModel errorViewModel) {
        this.callback = errorViewModel;
    }

    @Override
    public final void onEngineListChanged() {
        TtsErrorFragment2.ErrorViewModel errorViewModel = this.callback;
        if (!errorViewModel.ttsEngineChecker.all().isEmpty()) {
            // Nothing is emitted while the engine is not ready, so observers keep their current
            // error state.
            errorViewModel.resultLiveData.setValue(new ConsumableValue<>(UnitValue.INSTANCE));
        }
    }
}
