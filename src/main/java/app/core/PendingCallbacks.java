/*
 * A static registry that hands out int keys for callbacks. Each callback is stored wrapped in a
 * Holder in a SparseArray. If the timeout is positive, a DelayedCallback for that key is posted on
 * the main-thread Handler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PendingCallbacks {
    /**
     * The key increments on every register; past Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
     */
    public static int nextKey;
    public static SparseArray<Holder> pending;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        // Start keys at the lower 32 bits of the current time
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(System.currentTimeMillis());
        ((Buffer) buffer).position(4);
        nextKey = buffer.getInt();
        pending = new SparseArray<>();
    }

    public static final class Holder {
        public final Object value;

        public Holder(Object value) {
            this.value = value;
        }
    }

    public interface Callback {
        void call();
    }

    /**
     * The method is synchronized on the class, so concurrent callers never receive the same key. A
     * timeoutMs of 0 or less stores the callback without scheduling anything.
     */
    public static synchronized int register(Object callback, long timeoutMs) {
        int key = nextKey;

        nextKey = key + 1;

        pending.put(key, new Holder(callback));
        if (timeoutMs > 0L) {
            mainHandler.postDelayed(new DelayedCallback(key), timeoutMs);
        }
        return key;
    }
}
