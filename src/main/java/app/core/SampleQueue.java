/*
 * Keeps per-sample metadata (time, offset, size, flags, crypto data and format) in parallel arrays
 * used as a ring buffer. queueSample writes one sample at writeIndex; initialCapacity marks where
 * the oldest sample sits, and queueSize counts the entries. Samples are dropped until the first
 * one with flag bit 1, and upstreamFormatRequired must already be false. Both methods are
 * synchronized on the instance.
 */
package app.core;

public final class SampleQueue {
    public int queueSize;
    public int readPosition;
    public int initialCapacity;
    public int writeIndex;
    public MediaFormat3 downstreamFormat;
    /**
     * Current capacity of every array: all seven arrays must keep this length, which starts at
     * 1000 and grows by 1000.
     */
    public int length = 1000;
    public int[] sourceIds = new int[1000];
    public long[] offsets = new long[1000];
    public long[] timesUs = new long[1000];
    public int[] flags = new int[1000];
    public int[] sizes = new int[1000];
    public ByteArrayHolder[] cryptoInfos = new ByteArrayHolder[1000];
    public MediaFormat3[] formats = new MediaFormat3[1000];
    public long largestDiscardedTimestampUs = Long.MIN_VALUE;
    public long largestQueuedTimestampUs = Long.MIN_VALUE;
    public boolean upstreamFormatRequired = true;
    public boolean hasNonSyncedKeyframe = true;

    public final synchronized void queueSample(long timeUs, int flags, long offset, int size, ByteArrayHolder cryptoData) {
        // Samples are discarded until one with flag bit 1 arrives, and that sample clears the
        // flag.
        if (this.hasNonSyncedKeyframe) {
            if ((flags & 1) == 0) {
                return;
            }
            this.hasNonSyncedKeyframe = false;
        }
        // checkState fails unless upstreamFormatRequired has already been cleared.
        LifecycleUtils.checkState(!this.upstreamFormatRequired);
        synchronized (this) {
            this.largestQueuedTimestampUs = Math.max(this.largestQueuedTimestampUs, timeUs);
        }
        int index = this.writeIndex;
        this.timesUs[index] = timeUs;
        this.offsets[index] = offset;
        this.sizes[index] = size;
        this.flags[index] = flags;
        this.cryptoInfos[index] = cryptoData;
        this.formats[index] = this.downstreamFormat;
        this.sourceIds[index] = 0;
        int newSize = this.queueSize + 1;
        this.queueSize = newSize;
        int capacity = this.length;
        if (newSize == capacity) {
            // Full: grow the ring buffer and unwrap it so the oldest sample sits at index 0.
            int newCapacity = capacity + 1000;
            int[] newSourceIds = new int[newCapacity];
            long[] newOffsets = new long[newCapacity];
            long[] newTimesUs = new long[newCapacity];
            int[] newFlags = new int[newCapacity];
            int[] newSizes = new int[newCapacity];
            ByteArrayHolder[] newCryptoInfos = new ByteArrayHolder[newCapacity];
            MediaFormat3[] newFormats = new MediaFormat3[newCapacity];
            // Example: capacity 1000 with the oldest at 400: indices 400–999 move to 0–599, then
            // 0–399 follow at 600–999; writeIndex becomes 1000 and the capacity 2000.
            int start = this.initialCapacity;
            int tailLength = capacity - start;
            System.arraycopy(this.offsets, start, newOffsets, 0, tailLength);
            System.arraycopy(this.timesUs, this.initialCapacity, newTimesUs, 0, tailLength);
            System.arraycopy(this.flags, this.initialCapacity, newFlags, 0, tailLength);
            System.arraycopy(this.sizes, this.initialCapacity, newSizes, 0, tailLength);
            System.arraycopy(this.cryptoInfos, this.initialCapacity, newCryptoInfos, 0, tailLength);
            System.arraycopy(this.formats, this.initialCapacity, newFormats, 0, tailLength);
            System.arraycopy(this.sourceIds, this.initialCapacity, newSourceIds, 0, tailLength);
            int headLength = this.initialCapacity;
            System.arraycopy(this.offsets, 0, newOffsets, tailLength, headLength);
            System.arraycopy(this.timesUs, 0, newTimesUs, tailLength, headLength);
            System.arraycopy(this.flags, 0, newFlags, tailLength, headLength);
            System.arraycopy(this.sizes, 0, newSizes, tailLength, headLength);
            System.arraycopy(this.cryptoInfos, 0, newCryptoInfos, tailLength, headLength);
            System.arraycopy(this.formats, 0, newFormats, tailLength, headLength);
            System.arraycopy(this.sourceIds, 0, newSourceIds, tailLength, headLength);
            this.offsets = newOffsets;
            this.timesUs = newTimesUs;
            this.flags = newFlags;
            this.sizes = newSizes;
            this.cryptoInfos = newCryptoInfos;
            this.formats = newFormats;
            this.sourceIds = newSourceIds;
            this.initialCapacity = 0;
            // The buffer is now contiguous from 0, so the next write lands right after the last
            // copied sample.
            this.queueSize = this.writeIndex = this.length;
            this.length = newCapacity;
        } else {
            // Otherwise writeIndex advances and wraps to 0 at the end of the arrays; fullness is
            // detected through queueSize, not by writeIndex reaching the oldest slot.
            int nextIndex = index + 1;
            this.writeIndex = nextIndex;
            if (nextIndex == capacity) {
                this.writeIndex = 0;
            }
        }
    }

    public final synchronized boolean hasQueuedSamples() {
        return this.queueSize != 0;
    }
}
