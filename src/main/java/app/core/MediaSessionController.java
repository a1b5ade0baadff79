/*
 * Mirrors a speech player into an Android media session in both directions. The constructor
 * creates the session, publishes an initial playback state and registers PlaybackListener, whose
 * start, idle and pause events push new states. SessionCallback turns transport commands from the
 * system back into player calls. getActions decides which controls are offered from the player's
 * source and state, and is asked again on every state change through the shared stateBuilder.
 */
package app.core;

import android.content.Context;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.speech.tts.Voice;

public final class MediaSessionController {
  public final Player player;

  public final PlaybackListener playbackListener;

  public final MediaSessionHolder session;

  public final PlaybackState.Builder stateBuilder;

  public MediaSessionController(Context context, ObservablePlayer player) {
    this.player = player;

    playbackListener = new PlaybackListener();
    SessionCallback callback = new SessionCallback();

    // From API level O the session uses MediaPlayerPlaybackController; older versions use the base
    // MediaSessionHolder, both under the same tag.
    if (Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.O)
      session = new MediaPlayerPlaybackController(context, callback, "EasyMediaSession");
    else {
      session = new MediaSessionHolder(context, callback, "EasyMediaSession");
    }

    // The builder is kept and reused, so later updates only change its actions and state.
    stateBuilder = new PlaybackState.Builder().setActions(getActions());
    session.setPlaybackState(stateBuilder.build());
    player.addListener(playbackListener);
  }

  public long getActions() {
    // With no source loaded, no controls are offered at all.
    if (player.getSource() == null)
      return 0;

    int state = player.getState();

    // Player states 4, 5 and 6 each offer two of play, pause and stop plus both skips; any other
    // state offers the full set, including play-pause.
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
    public final void onSpeakStart() {
      // The session is made active before PLAYING is published, so the system sees an active
      // session while speech runs.
      session.mediaSession.setActive(true);
      setPlaybackState(PlaybackState.STATE_PLAYING);
    }

    @Override
    public final void onIdle() {
      session.mediaSession.setActive(false);
      setPlaybackState(PlaybackState.STATE_STOPPED);
    }

    @Override
    public final void onPause() {
      setPlaybackState(PlaybackState.STATE_PAUSED);
    }

    /**
     * Resume publishes no new state by itself.
     */
    @Override
    public final void onResume() {
    }

    /**
     * Recomputes the actions each time, so the offered controls follow the player's current state;
     * position is reported as unknown and speed as 1.0.
     */
    public final void setPlaybackState(int state) {
      stateBuilder.setActions(getActions()).setState(state,
          PlaybackState.PLAYBACK_POSITION_UNKNOWN,
          1.0f);
      session.setPlaybackState(stateBuilder.build());
    }

    /**
     * The remaining listener callbacks leave the session untouched.
     */
    @Override
    public final void onNewData(MediaFormat2<?> item) {

    }

    @Override
    public final void onVoiceChanged(Voice voice, boolean manually) {

    }

    @Override
    public final void onRateChanged(float volume) {

    }

    @Override
    public final void onPitchChanged(float speed) {

    }

    @Override
    public final void onNoEngine() {

    }

    @Override
    public final void onRangeStart(int width, int height) {

    }

    @Override
    public final void onEngineReady() {

    }

    @Override
    public final void onResponse() {

    }

    @Override
    public final void onEngineListChanged() {

    }

    @Override
    public final void onVoiceUpdate() {

    }

    @Override
    public final void onSpeakEnd() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onInitializing(PlaybackDevice device) {

    }

    @Override
    public final void onEngineSelected(PlaybackDevice device) {

    }

    @Override
    public final void onInit(PlaybackDevice device, boolean playing) {

    }

    @Override
    public final void onSpeakSequence(int width, int height, MediaFormat2 format, CharSequence lang, Object mimetype) {

    }

    @Override
    public final void onStateChanged(int repeatMode) {

    }

    @Override
    public final void onError(int shuffle) {

    }

    @Override
    public final void onExportStarted(SpeechJob job) {

    }
  }

  public final class SessionCallback extends MediaSession.Callback {
    @Override
    public final void onPlay() {
      // Play and pause check isPlaying first, so a repeated command does not resume or pause
      // twice.
      if (!player.isPlaying()) {
        player.resume();
      }
    }

    @Override
    public final void onPause() {
      if (player.isPlaying()) {
        player.pause();
      }
    }

    /**
     * Fast-forward maps onto next, as skip-to-next does.
     */
    @Override
    public final void onFastForward() {
      player.next();
    }

    @Override
    public final void onSkipToNext() {
      player.next();
    }

    @Override
    public final void onRewind() {
      player.next();
    }

    @Override
    public final void onSkipToPrevious() {
      player.previous();
    }

    @Override
    public final void onStop() {
      // Stop only reaches the player while it is playing.
      if (player.isPlaying()) {
        player.stop();
      }
    }
  }
}
