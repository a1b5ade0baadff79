/*
 * Ties audio focus to playback: player events arrive through PlayerEventListener, which requests
 * focus when speech starts and gives it up on pause or idle, while FocusChangeListener reacts to
 * the system by pausing on loss and resuming on gain. The two listeners share the focusLost,
 * resumeOnFocus and lastFocusGain fields. The actual request is made through a LifecycleListener2,
 * chosen by platform version. destroy detaches from the player and releases any focus still held.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.Voice;

public final class AudioFocusController implements Disposable {

	public final LifecycleListener2 focusRequest;

	public final Player player;
	public final PlayerEventListener playerListener;

	/**
	 * Despite its name, true means focus has been requested and not yet released; abandonFocus
	 * does nothing while it is false.
	 */
	public boolean focusLost;
	/**
	 * Set by a transient loss so that the pause it causes does not also release focus.
	 */
	public boolean resumeOnFocus;
	/**
	 * Starts at 0, so the first gain is never ignored.
	 */
	public long lastFocusGain;

	public AudioFocusController(Context c, Player p) {
		player = p;
		AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		FocusChangeListener focusChangeListener = new FocusChangeListener();
		focusRequest = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? new FocusRequestApi26(am, focusChangeListener)
				: new LegacyFocusRequest(am, focusChangeListener);
		playerListener = new PlayerEventListener();
		// A player that is already playing when this is built gets focus requested at once instead
		// of waiting for the next start event.
		if (player.isPlaying()) {
			playerListener.onSpeakStart();
		}
		player.addListener(playerListener);
	}

	public final void abandonFocus() {
		if (!focusLost) {
			return;
		}
		resumeOnFocus = focusLost = false;
		focusRequest.onStop();
	}

	@Override
	public final void destroy() {
		// The listener is removed before focus is released, so no later player event can request
		// focus again.
		player.removeListener(playerListener);
		abandonFocus();
	}

	public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
		@Override
		public final void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_LOSS:
					abandonFocus();
					if (!player.isPlaying()) {
						break;
					}
					player.pause();
					break;

				case AudioManager.AUDIOFOCUS_GAIN:
					// Gains within 200 ms of the last handled one are dropped: a gain at 1000 ms
					// is recorded, and one at 1150 ms (150 < 200) is ignored without moving the
					// timestamp.
					if (System.currentTimeMillis() - lastFocusGain < 200) {
						return;
					}
					if (!player.isPlaying()) {
						player.resume();
					}
					lastFocusGain = System.currentTimeMillis();
					break;

				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					// The flag is set before pausing, so a pause that reaches onPause finds it
					// set, clears it and keeps focus.
					resumeOnFocus = true;
					if (!player.isPlaying()) {
						break;
					}
					player.pause();
					break;
			}
		}
	}

	public final class PlayerEventListener implements PlayerListener {
		@Override
		public final void onSpeakStart() {
			// Requests focus only once per playing session; repeated start events do nothing. With
			// play-with-other on, the focus is left to the other apps.
			if (!focusLost && !player.getPlayWithOtherEnabled().getValue()) {
				focusLost = true;
				resumeOnFocus = false;
				focusRequest.onStart();
			}
		}

		@Override
		public final void onPause() {
			// A pause caused by the user releases focus; a pause caused by a transient loss only
			// uses up the flag.
			if (!resumeOnFocus) {
				abandonFocus();
			} else {
				resumeOnFocus = false;
			}
		}

		@Override
		public final void onIdle() {
			abandonFocus();
		}

		@Override
		public final void onExportStarted(SpeechJob error) {
		}

		@Override
		public final void onResume() {
		}

		@Override
		public final void onEngineReady() {
		}

		@Override
		public final void onResponse() {
		}

		@Override
		public final void onNoEngine() {
		}

		@Override
		public final void onEngineListChanged() {
		}

		@Override
		public final void onSpeakEnd() {
		}

		@Override
		public final void onDestroy() {
		}

		@Override
		public final void onVoiceUpdate() {
		}

		@Override
		public final void onRateChanged(float newVolume) {
		}

		@Override
		public final void onNewData(MediaFormat2<?> params) {
		}

		@Override
		public final void onPitchChanged(float pitch) {
		}

		@Override
		public final void onSpeakSequence(
				int mediaType, int channelCount, MediaFormat2 format,
				CharSequence artistName, Object albumPoster) {}

		@Override
		public final void onStateChanged(int state) {}

		@Override
		public final void onError(int code) {}

		@Override
		public final void onEngineSelected(PlaybackDevice info) {}

		@Override
		public final void onInit(PlaybackDevice engine, boolean withTrack) {}

		@Override
		public final void onVoiceChanged(Voice voice, boolean isFinished) {}

		@Override
		public final void onInitializing(PlaybackDevice track) {}

		@Override
		public final void onRangeStart(int position, int duration) {}
	}
}
