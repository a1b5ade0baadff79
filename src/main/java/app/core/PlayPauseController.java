package app.core;

import android.widget.ImageView;

import eltatro.T2S.R;

/**
 * Keeps a play/pause button in step with playback and animates the icon on each switch.
 */
public final class PlayPauseController {
    public ImageView imageView;
    public AnimatedIcon pauseIcon;
    public AnimatedIcon playIcon;
    /**
     * Only start, pause and stop change the icon; every other event is ignored.
     */
    public final PlayerListener playbackListener = new PlayerListener() {
        @Override
        public final void onPlaybackStarted() {
            PlayPauseController.updateState(PlayPauseController.this, false);
        }

        @Override
        public final void onTrackInfo(int i, int i2, MediaFormat mediaFormat, CharSequence charSequence, Object obj) {
        }

        @Override
        public final void onReady() {
        }

        @Override
        public final void onProgress(int i, int i2) {
        }

        @Override
        public final void onSpeedChanged(float f) {
        }

        @Override
        public final void onBuffering() {
        }

        @Override
        public final void onDeviceConnected(PlaybackDevice playbackDevice) {
        }

        @Override
        public final void onStateChanged(int i) {
        }

        @Override
        public final void onError(int i) {
        }

        @Override
        public final void onPlaybackStopped() {
            // Stop and pause both show the play icon.
            PlayPauseController.updateState(PlayPauseController.this, true);
        }

        @Override
        public final void onFormatChanged(MediaFormat mediaFormat) {
        }

        @Override
        public final void onSeek() {
        }

        @Override
        public final void onPitchChanged(float f) {
        }

        @Override
        public final void onJobChanged(SpeechJob speechJob) {
        }

        @Override
        public final void onDeviceStateChanged(PlaybackDevice playbackDevice, boolean z) {
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onPause() {
            PlayPauseController.updateState(PlayPauseController.this, true);
        }

        @Override
        public final void onReleased() {
        }

        @Override
        public final void onQueueChanged() {
        }

        @Override
        public final void onCancelled() {
        }

        @Override
        public final void onDeviceDisconnected(PlaybackDevice playbackDevice) {
        }

        @Override
        public final void onTimelineChanged(Timeline timeline, boolean z) {
        }

        @Override
        public final void onReset() {
        }
    };
    public boolean paused;

    /**
     * Must be called before events matter: without an image view, updateState only records the
     * flag.
     */
    public final void bind(ImageView imageView) {
        this.imageView = imageView;
        // The play icon animates pause to play and the pause icon animates play to pause, so each
        // is shown when entering its state.
        this.playIcon = AnimatedIcon.create(imageView.getContext(), R.drawable.ic_vc_pause_to_play);
        this.pauseIcon = AnimatedIcon.create(imageView.getContext(), R.drawable.ic_vc_play_to_pause);
        // The initial icon is static rather than animated, chosen from the current playback state.
        if (PlaybackManager.isPlaying()) {
            this.paused = false;
            imageView.setImageResource(R.drawable.ic_vc_pause_vector);
            imageView.setContentDescription(imageView.getContext().getText(R.string.control_pause));
        } else {
            this.paused = true;
            imageView.setImageResource(R.drawable.ic_vc_play_vector);
            imageView.setContentDescription(imageView.getContext().getText(R.string.control_play));
        }
        // Listener is added on every bind; nothing here removes it.
        PlaybackManager.addListener(this.playbackListener);
    }

    /**
     * True means paused. A call with the current state does nothing, so repeated events do not
     * restart the animation.
     */
    public static final void updateState(PlayPauseController playPauseController, boolean z) {
        if (z != playPauseController.paused) {
            playPauseController.paused = z;
            ImageView imageView = playPauseController.imageView;
            if (imageView != null) {
                // Entering the paused state shows the play icon, since the button then offers to
                // play.
                AnimatedIcon icon = playPauseController.paused ? playPauseController.playIcon : playPauseController.pauseIcon;
                imageView.setImageDrawable(icon);
                icon.start();
                // The content description follows the same state so accessibility matches the
                // icon.
                imageView.setContentDescription(imageView.getContext().getText(playPauseController.paused ? R.string.control_play : R.string.control_pause));
            }
        }
    }
}
