package app.core;

import android.content.Context;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;

/**
 * Mirrors player state into a platform media session, and forwards session transport commands back
 * to the player.
 */
public final class MediaSessionController {
  public final Player player;

  public final PlaybackListener playbackListener;

  public final MediaSessionHolder session;

  public final PlaybackState.Builder stateBuilder;

  public MediaSessionController(Context context, ObservablePlayer player) {
    this.player = player;

    playbackListener = new PlaybackListener();
    SessionCallback callback = new SessionCallback();

    // From API 26 (O) a different session holder subclass is used; both get the same callback and
    // tag.
    if (Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.O)
      session = new MediaPlayerPlaybackController(context, callback, "EasyMediaSession");
    else {
      session = new MediaSessionHolder(context, callback, "EasyMediaSession");
    }

    // The initial state carries only the action set, so the session exists before any playback
    // event.
    stateBuilder = new PlaybackState.Builder().setActions(getActions());
    session.updateState(stateBuilder.build());
    // Registered last, so listener callbacks always find the session and the state builder already
    // set.
    player.addListener(playbackListener);
  }

  /**
   * With no current item no action is offered at all (0).
   */
  public long getActions() {
    if (player.getCurrentItem() == null)
      return 0;

    int state = player.getState();

    // Player states 4, 5 and 6 each leave out one action (STOP, PLAY and PAUSE respectively); any
    // other state offers the full set including PLAY_PAUSE.
    return switch (state) {
      case 4 -> PlaybackState.ACTION_PLAY |
          PlaybackState.ACTION_PAUSE |
          PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS;
      case 5 -> PlaybackState.ACTION_PAUSE |
          PlaybackState.ACTION_STOP |
          PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS;
      case 6 -> PlaybackState.ACTION_PLAY |
          PlaybackState.ACTION_STOP |
          PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS;
      default -> PlaybackState.ACTION_PLAY_PAUSE |
          PlaybackState.ACTION_PLAY |
          PlaybackState.ACTION_PAUSE |
          PlaybackState.ACTION_STOP |
          PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS;
    };
  }

  public final class PlaybackListener implements PlayerListener {
    @Override
    public final void onStart() {
      // The session is active only between start and stop; pause leaves it active.
      session.mediaSession.setActive(true);
      setPlaybackState(PlaybackState.STATE_PLAYING);
    }

    @Override
    public final void onStop() {
      session.mediaSession.setActive(false);
      setPlaybackState(PlaybackState.STATE_STOPPED);
    }

    @Override
    public final void onPause() {
      setPlaybackState(PlaybackState.STATE_PAUSED);
    }

    @Override
    public final void onSeek() {
    }

    /**
     * Actions are recomputed on every change, so they follow the player's current state; the
     * position is reported as unknown at speed 1.0.
     */
    public final void setPlaybackState(int state) {
      stateBuilder.setActions(getActions()).setState(state,
          PlaybackState.PLAYBACK_POSITION_UNKNOWN,
          1.0f);
      session.updateState(stateBuilder.build());
    }

    @Override
    public final void onTrackChanged(MediaFormat2 item) {

    }

    @Override
    public final void onTimelineChanged(Timeline timeline, boolean manually) {

    }

    @Override
    public final void onVolumeChanged(float volume) {

    }

    @Override
    public final void onSpeedChanged(float speed) {

    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onSizeChanged(int width, int height) {

    }

    @Override
    public final void onLoading() {

    }

    @Override
    public final void onReady() {

    }

    @Override
    public final void onBuffering() {

    }

    @Override
    public final void onBufferingEnd() {

    }

    @Override
    public final void onEnded() {

    }

    @Override
    public final void onRelease() {

    }

    @Override
    public final void onDeviceAttached(PlaybackDevice device) {

    }

    @Override
    public final void onDeviceRemoved(PlaybackDevice device) {

    }

    @Override
    public final void onDeviceChanged(PlaybackDevice device, boolean playing) {

    }

    @Override
    public final void onFormatChanged(int width, int height, MediaFormat2 format, CharSequence lang, Object mimetype) {

    }

    @Override
    public final void onRepeatMode(int repeatMode) {

    }

    @Override
    public final void onShuffle(int shuffle) {

    }

    @Override
    public final void onJobChanged(SpeechJob job) {

    }
  }

  /**
   * Play, pause and stop check isPlaying first, so repeated commands are no-ops.
   */
  public final class SessionCallback extends MediaSession.Callback {
    @Override
    public final void onPlay() {
      if (!player.isPlaying()) {
        player.play();
      }
    }

    @Override
    public final void onPause() {
      if (player.isPlaying()) {
        player.pause();
      }
    }

    /**
     * Fast forward, next and rewind all map to skip.
     */
    @Override
    public final void onFastForward() {
      player.skip();
    }

    @Override
    public final void onSkipToNext() {
      player.skip();
    }

    @Override
    public final void onRewind() {
      player.skip();
    }

    @Override
    public final void onSkipToPrevious() {
      player.previous();
    }

    @Override
    public final void onStop() {
      if (player.isPlaying()) {
        player.stop();
      }
    }
  }
}
