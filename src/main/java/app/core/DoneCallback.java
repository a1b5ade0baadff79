package app.core;

/**
 * Signals the error view model when a new engine list holds an installed engine.
 */
public final class DoneCallback extends PlayerListenerAdapter {
    public final TtsErrorFragment2.ErrorViewModel callback;

    public DoneCallback(TtsErrorFragment2.ErrorViewModel errorViewModel) {
        this.callback = errorViewModel;
    }

    @Override
    public final void onEngineListChanged() {
        TtsErrorFragment2.ErrorViewModel errorViewModel = this.callback;
        if (errorViewModel.ttsEngineChecker.getEngineCount() != 0) {
            // Nothing is emitted while no engine is installed, so observers keep their current
            // error state.
            errorViewModel.resultLiveData.setValue(new ConsumableValue<>(UnitValue.INSTANCE));
        }
    }
}
