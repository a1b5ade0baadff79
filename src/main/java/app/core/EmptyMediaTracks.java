/*
 * Singleton Bounds that reports zero duration, channels, rate, width and height, and returns the
 * shared Defaults2.EMPTY track list.
 */
package app.core;

import java.util.List;

public final class EmptyMediaTracks implements Bounds {

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final EmptyMediaTracks INSTANCE = new EmptyMediaTracks();
    @Override
    public final long getDuration() {
        return 0;
    }

    @Override
    public final int getChannels() {
        return 0;
    }

    @Override
    public final int getRate() {
        return 0;
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final List<Box> getTracks() {
        return Defaults2.EMPTY;
    }
}
