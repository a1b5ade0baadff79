/*
 * Contract for controlling playback: start, pause, stop, and a query for whether it is playing.
 */
package app.core;

public interface PlaybackController {

	public void start();

	public void pause();

	public void stop();

	public boolean isPlaying();
}
