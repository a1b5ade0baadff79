/*
 * Reacts to changes of the speech-enabled flag. When the flag turns true while the controller
 * holds its wake lock and is not playing, it starts playback. When the flag turns false while
 * playing, it stops playback.
 */
package app.core;

public final class PlaybackFlagObserver extends CallbackBase {
    public final SpeechController controller;

    public PlaybackFlagObserver(ValueHolder4 holder, ValueHolder4 source, SpeechController controller) {
        super(source);
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object value) {
        if ((Boolean) value) {
            SpeechController speech = controller;
            if (speech.wakeLockHeld && !speech.playing) {
                speech.startPlayback();
            }
        } else {
            SpeechController speech = controller;
            if (speech.playing) {
                speech.stopPlayback();
            }
        }
    }
}
