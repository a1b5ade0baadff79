package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class CloseActivityAction extends BaseAction {
    public final PlaybackDevice device;
    public final TtsErrorFragment fragment;

    public CloseActivityAction(LifecycleOwner owner, TtsErrorFragment ttsErrorFragment, PlaybackDevice playbackDevice) {
        super(owner);
        this.device = playbackDevice;
        this.fragment = ttsErrorFragment;
    }

    @Override
    public final void run() {
        // Chooses the engine before finishing the activity. requireActivity throws if the
        // fragment is not attached.
        EngineRegistry.delegate.setSelection(this.device);
        this.fragment.requireActivity().finish();
    }
}
