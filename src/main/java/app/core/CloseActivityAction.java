package app.core;

public final class CloseActivityAction extends BaseAction {
    public final PlaybackDevice device;
    public final TtsErrorFragment fragment;

    public CloseActivityAction(ActionOwner owner, TtsErrorFragment ttsErrorFragment, PlaybackDevice playbackDevice) {
        super(owner);
        this.device = playbackDevice;
        this.fragment = ttsErrorFragment;
    }

    @Override
    public final void run() {
        // Releases the device before finishing the activity. requireActivity throws if the
        // fragment is not attached.
        EngineRegistry.INSTANCE.release(this.device);
        this.fragment.requireActivity().finish();
    }
}
