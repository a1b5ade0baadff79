/*
 * Player listener and device filter that keeps an enabled flag in step with Settings. The
 * constructor seeds the flag from settings and registers with the player, subscribing at once if
 * the player is already ready. The observer updates the flag and clears the source of a connected
 * player whose state type is 2. accept always passes type 3 devices, always rejects type 1 and
 * defers to the flag for every other type. Most listener callbacks do nothing.
 */
package app.core;

import android.content.Context;

public final class StateTracker implements SelectionFilter, PlayerListener {

    public final Player host;
    public final boolean supported;
    public final Settings settings;
    public SourceObserver subscriber;
    public boolean enabled;

    public StateTracker(Context context, Player player) {
        host = player;
        settings = new Settings(context);
        // Starting value until the observer delivers an update.
        enabled = settings.isEnabled();
        supported = true;
        player.addListener(this);
        // If the player is not yet ready, no observer is registered until subscribe runs.
        if (player.isReady()) {
            subscribe();
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onVolume(float volume) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onFrame(MediaFormat2 format) {

    }

    @Override
    public void onTrackSelected(PlaybackDevice device) {

    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onSpeed(float speed) {

    }

    @Override
    public void onAudio(SpeechJob job) {

    }

    @Override
    public void onRepeatMode(int mode) {

    }

    @Override
    public void onShuffle(int mode) {

    }

    @Override
    public void onCue(PlaybackDevice device) {

    }

    @Override
    public void onBuffer() {

    }

    @Override
    public void release() {
        // The old observer gets attach called before the field is cleared, so a second release
        // finds null and does nothing.
        if (subscriber != null) {
            subscriber.attach();
        }
        subscriber = null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onLoad(Timeline timeline, boolean force) {

    }

    @Override
    public void subscribe() {
        // As in release, any existing observer gets attach called before it is replaced.
        if (subscriber != null) {
            subscriber.attach();
        }
        SourceObserver newSubscriber = new SourceObserver(settings) {
            @Override
            public void onNext(Object value) {
                Boolean update = (Boolean) value;
                // A null update is ignored and leaves enabled unchanged.
                if (update != null) {
                    enabled = update;
                    // The flag is always updated, but the source is cleared only for a connected
                    // host in state type 2.
                    if (host.isConnected() && host.getState().getType() == 2) {
                        host.setSource(null);
                    }
                }
            }
        };
        settings.addObserver(newSubscriber);
        subscriber = newSubscriber;
    }

    @Override
    public boolean accept(PlaybackDevice device) {
        switch (device.getType()) {
            case 1:
                return false;
            case 3:
                return true;
            default:
                // Any other type follows the current setting, so a settings change alters later
                // filtering.
                return enabled;
        }
    }

    @Override
    public void onProgress(PlaybackDevice device, boolean update) {

    }

    @Override
    public boolean isActive() {
        // supported is final and set to true in the constructor, so this always returns true.
        return supported;
    }

    @Override
    public void onEvent(int count, int index, MediaFormat2 mediaFormat, CharSequence charSequence, Object object) {

    }

}
