/*
 * Abstract media-player contract covering playback control, opening URIs with or without a
 * preloaded ByteBuffer, buffering thresholds in milliseconds, socket receive-buffer size, surface,
 * volume and audio output, and queries for position, duration, video size and byte counts.
 * Subclasses supply all behavior; the class itself holds only two static counters.
 */
package app.core;

import android.net.Uri;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MediaPlayerBase {

    /**
     * Both counters are static, so every subclass instance shares them. Being atomic, they can be
     * updated from any thread without extra locking; nothing in this class changes them.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger(0);
    public static final AtomicInteger activeCount = new AtomicInteger(0);

    public abstract void play();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract long getLastLoadDurationMs();

    public abstract long getLastLoadBytes();

    /**
     * Both open variants take an array of URIs plus a key string.
     */
    public abstract void open(Uri[] uris, String key);

    public abstract void setMaxBufferMs(int value);

    public abstract void setMinBufferMs(int value);

    public abstract void setReceiveBufferSize(int size);

    public abstract void setListener(PlayerListener listener);

    public abstract void openWithBuffer(Uri[] uris, String key, ByteBuffer buffer, boolean flag);

    public abstract void setPlaybackBufferMs(int value);

    public abstract void setRebufferMs(int value);

    public abstract void setPlayWhenReady(boolean playWhenReady);

    public abstract long getBytesTransferred();

    public abstract long getDurationMs();

    public abstract void setAudioEnabled(boolean enabled);

    public abstract void setSurface(Surface surface, boolean capturing);

    public abstract void setVolume(float volume);

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void seekTo(long timeMs);

    public abstract long getTotalBytes();

    public abstract long getCurrentPositionMs();

    public abstract long getBufferedPositionMs();

}
