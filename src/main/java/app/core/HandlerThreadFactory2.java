/*
 * Supplier whose zza_2 makes a new, unstarted HandlerThread, named by xhb.l from threadId and the
 * queueing-thread prefix.
 */
package app.core;

import android.os.HandlerThread;

public final class HandlerThreadFactory2 implements cba {
    public final int threadId;

    public HandlerThreadFactory2(int i) {
        this.threadId = i;
    }

    @Override
    public final Object zza_2() {
        int i = this.threadId;
        return new HandlerThread(xhb.l(i, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}
