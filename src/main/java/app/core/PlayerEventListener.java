/*
 * Callbacks for track changes, play state, track progress and flushes.
 */
package app.core;

public interface PlayerEventListener
{
   void onTrackChanged(DataSource2 source, TrackInfo track, boolean completed);
   void onPlayStateChanged(TrackInfo track, boolean playing);
   void onTrackProgress(TrackInfo track, boolean completed, int gen);
   void onFlush();
}
