package app.core;

/**
 * Signals the error view model when the queue finishes, but only if the engine check already
 * passes.
 */
public final class DoneCallback implements TaskQueue.Callback {
    public final TtsErrorFragment2.ErrorViewModel callback;

    public DoneCallback(TtsErrorFragment2.ErrorViewModel errorViewModel) {
        this.callback = errorViewModel;
    }

    @Override
    public final void onDone() {
        TtsErrorFragment2.ErrorViewModel errorViewModel = this.callback;
        if (errorViewModel.ttsEngineChecker.isReady()) {
            // Nothing is emitted while the engine is not ready, so observers keep their current
            // error state.
            PlatformUtils.emitWrapped(errorViewModel.resultLiveData, UnitValue.INSTANCE);
        }
    }
}
