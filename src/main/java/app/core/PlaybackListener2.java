/*
 * Callback pair signalling that playback has started and stopped.
 */
package app.core;

public interface PlaybackListener2 {
	void onStart();

	void onStop();
}
