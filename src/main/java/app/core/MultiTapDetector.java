/*
 * Keeps the tap count and a timeout runnable on a main-thread handler. onTimeout ends the current
 * sequence by clearing pending and the count before notifying the listener. A listener that starts
 * a new sequence therefore begins from zero.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts taps of a headset button; the count is reported once no further tap comes in time, or at
 * once when it reaches maxTaps.
 */
public final class MultiTapDetector {
    public final int maxTaps;
    public final Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int tapCount;
    public boolean pending;
    /**
     * A single Runnable instance, so every post and removal refers to the same object.
     */
    public final Runnable timeoutTask = this::onTimeout;

    public MultiTapDetector(int maxTaps, Listener listener) {
        this.maxTaps = maxTaps;
        this.listener = listener;
    }

    public final void onTimeout() {
        this.pending = false;
        int count = this.tapCount;
        this.tapCount = 0;
        this.listener.onTaps(count);
    }

    public interface Listener {
        void onTaps(int count);
    }
}
