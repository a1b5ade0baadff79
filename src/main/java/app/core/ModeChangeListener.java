/*
 * Mode callback that maps an incoming mode onto the audio output's observable audio mode.
 */
package app.core;

public final class ModeChangeListener extends ModeCallback {
    public final AudioOutput source;
    public final AudioModeFragment host;

    public ModeChangeListener(Owner owner, int s, AudioOutput output, AudioModeFragment fragment) {
        super(owner, s);
        this.source = output;
        this.host = fragment;
    }

    @Override
    public final void onModeChanged(int mode) {
        Observable<Integer> modeState = source.audioMode;
        AudioModeFragment fragment = host;
        int defaultValue = AudioModeFragment.DEFAULT_VALUE;
        fragment.getClass();
        int currentAudioMode;
        // Modes 0, 1 and 2 pass through unchanged, and any other value falls back to 1; for
        // example, 5 or -1 both become 1.
        if (mode == 0) {
            currentAudioMode = 0;
        } else if (mode == 1) {
            currentAudioMode = 1;
        } else if (mode == 2) {
            currentAudioMode = 2;
        } else {
            currentAudioMode = 1;
        }
        modeState.setValue(currentAudioMode);
    }
}
