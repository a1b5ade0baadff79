/*
 * Forwards load callbacks to a screen event handler. Loaded data's payload goes to onAttach and
 * finishing passes the stored snapshot to onStateChanged, while progress is ignored. A null
 * handler or snapshot makes the matching call do nothing.
 */
package app.core;

public final class PlayerEventListener2 extends RewardedAdLoadCallbackStub {
    public final ScreenEventHandler player;
    public final PlaybackSnapshot source;

    public PlayerEventListener2(ScreenEventHandler player, PlaybackSnapshot state) {
        this.player = player;
        this.source = state;
    }

    @Override
    public final void onProgress(int progress) {
    }

    @Override
    public final void onDataReady(ConfigData data) {
        if (player != null) {
            player.onAttach(data.getPayload());
        }
    }

    @Override
    public final void onFinish() {
        if (player != null && source != null) {
            player.onStateChanged(source);
        }
    }
}
