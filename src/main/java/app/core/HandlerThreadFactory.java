/*
 * Makes handler threads named for a track type and pushes that track type onto configurable
 * objects.
 */
package app.core;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements Callback10, Factory {
    /**
     * Defaults to 2 when the no-argument constructor is used.
     */
    public int trackType = 2;

    public HandlerThreadFactory() {
    }

    public HandlerThreadFactory(int i) {
        this.trackType = i;
    }

    /**
     * The argument is cast to TrackConfigurable, so any other type throws ClassCastException.
     */
    @Override
    public final void configure(Object obj) {
        ((TrackConfigurable) obj).setTrackType(this.trackType);
    }

    @Override
    public final Object create() {
        return new HandlerThread(ThreadNames.withTrackType(this.trackType, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }
}
