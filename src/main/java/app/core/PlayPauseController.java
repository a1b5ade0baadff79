/*
 * Keeps a play/pause ImageView in step with the playback engine. bind() stores the view and loads
 * the two animated transition drawables. It sets a static icon and content description from the
 * engine's current playing state, then registers the listener with EngineRegistry. After that, the
 * listener calls updateState with playing on speak start and with paused on idle and pause; every
 * other callback is ignored. updateState redraws only when the paused flag actually changes, and
 * then plays the matching transition animation.
 */
package app.core;

import android.speech.tts.Voice;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import eltatro.T2S.R;

public final class PlayPauseController {
    /**
     * Null until bind(); while it is null, updateState still tracks the flag but does not touch
     * any view.
     */
    public ImageView imageView;
    public AnimatedVectorDrawableCompat pauseIcon;
    /**
     * playIcon animates from pause to play and pauseIcon from play to pause, matching the
     * drawables loaded in bind().
     */
    public AnimatedVectorDrawableCompat playIcon;
    public final PlayerListener playbackListener = new PlayerListener() {
        @Override
        public final void onSpeakStart() {
            // Speech starting means playback is running, so paused becomes false and the view
            // moves toward the pause symbol.
            PlayPauseController.updateState(PlayPauseController.this, false);
        }

        @Override
        public final void onIdle() {
            // Both onIdle and onPause switch to paused, so the view shows the play symbol.
            PlayPauseController.updateState(PlayPauseController.this, true);
        }

        @Override
        public final void onPause() {
            PlayPauseController.updateState(PlayPauseController.this, true);
        }

        @Override
        public final void onResume() {
        }

        @Override
        public final void onSpeakEnd() {
        }

        @Override
        public final void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {
        }

        @Override
        public final void onRangeStart(int start, int end) {
        }

        @Override
        public final void onNewData(MediaFormat2<?> source) {
        }

        @Override
        public final void onRateChanged(float rate) {
        }

        @Override
        public final void onPitchChanged(float pitch) {
        }

        @Override
        public final void onInitializing(PlaybackDevice engine) {
        }

        @Override
        public final void onInit(PlaybackDevice engine, boolean success) {
        }

        @Override
        public final void onEngineSelected(PlaybackDevice engine) {
        }

        @Override
        public final void onEngineReady() {
        }

        @Override
        public final void onEngineListChanged() {
        }

        @Override
        public final void onNoEngine() {
        }

        @Override
        public final void onResponse() {
        }

        @Override
        public final void onStateChanged(int state) {
        }

        @Override
        public final void onError(int errorCode) {
        }

        @Override
        public final void onVoiceChanged(Voice voice, boolean byUser) {
        }

        @Override
        public final void onVoiceUpdate() {
        }

        @Override
        public final void onExportStarted(SpeechJob job) {
        }

        @Override
        public final void onDestroy() {
        }
    };
    /**
     * True while the view shows the play symbol. updateState compares against it so that repeated
     * callbacks reporting the same state do nothing.
     */
    public boolean paused;

    public final void bind(ImageView imageView) {
        this.imageView = imageView;
        this.playIcon = AnimatedVectorDrawableCompat.create(imageView.getContext(), R.drawable.ic_vc_pause_to_play);
        this.pauseIcon = AnimatedVectorDrawableCompat.create(imageView.getContext(), R.drawable.ic_vc_play_to_pause);
        // The initial icon is a static vector with no animation, since there is no earlier state
        // to animate from.
        if (EngineRegistry.delegate.isPlaying()) {
            this.paused = false;
            imageView.setImageResource(R.drawable.ic_vc_pause_vector);
            imageView.setContentDescription(imageView.getContext().getText(R.string.control_pause));
        } else {
            this.paused = true;
            imageView.setImageResource(R.drawable.ic_vc_play_vector);
            imageView.setContentDescription(imageView.getContext().getText(R.string.control_play));
        }
        // Registered last, so any callback finds the view, icons and flag already set.
        EngineRegistry.setCallback(this.playbackListener);
    }

    public static final void updateState(PlayPauseController playPauseController, boolean paused) {
        // Example: paused is true and onPause arrives, so nothing changes. onSpeakStart then
        // passes false, which differs, so the flag flips and the play-to-pause animation runs.
        if (paused != playPauseController.paused) {
            playPauseController.paused = paused;
            ImageView imageView = playPauseController.imageView;
            if (imageView != null) {
                // Switching to paused uses the pause-to-play animation, which ends on the play
                // symbol; the content description flips to match.
                AnimatedVectorDrawableCompat icon = playPauseController.paused ? playPauseController.playIcon : playPauseController.pauseIcon;
                imageView.setImageDrawable(icon);
                icon.start();
                imageView.setContentDescription(imageView.getContext().getText(playPauseController.paused ? R.string.control_play : R.string.control_pause));
            }
        }
    }
}
