/*
 * Limits how often frame-available events from a SurfaceTexture reach a listener. Frames that pass
 * are posted to the main-thread handler, so the listener runs there and not on the caller's
 * thread.
 */
package app.core;

import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;

public final class FrameThrottle {
    /**
     * The interval is read from a flag in milliseconds once, at construction, and turned into
     * nanoseconds to match SurfaceTexture timestamps; for example 33 ms becomes 33,000,000 ns.
     */
    public final long minIntervalNanos = TimeUnit.MILLISECONDS.toNanos((Long) FlagsCore.instance.reader.get(FlagKeys.frameIntervalMs));
    public long lastTimestamp = 0;
    public boolean firstFrame = true;

    public final void dispatchFrame(SurfaceTexture texture, FrameListener listener) {
        if (listener == null) {
            return;
        }
        long timestamp = texture.getTimestamp();
        // Frames closer together than the minimum interval are dropped, except the first one.
        if (!firstFrame && Math.abs(timestamp - lastTimestamp) < minIntervalNanos) {
            return;
        }
        firstFrame = false;
        // Only accepted frames update lastTimestamp, so dropped frames do not push the window
        // forward.
        lastTimestamp = timestamp;
        MainThread.handler.post(new TaskRunnable(1, listener));
    }
}
