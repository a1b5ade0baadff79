/*
 * Abstract base for a stream extractor holding seek, timing and format state. Subclasses supply
 * the seek position for a packet and read format data into a holder; reset and setTimeOffset
 * adjust the shared state.
 */
package app.core;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public abstract class SeekableExtractorBase {
    public OutputTarget output;
    public SampleSink sampleReader;
    public SeekHelper seekMap;
    public long pendingSeekUs;
    public long targetTimeUs;
    public long timeOffset;
    public int pendingState;
    public int seekState;
    public long lastCachedUs;
    public boolean hasStarted;
    public boolean isEnded;
    public final PacketReader reader = new PacketReader();
    public FormatHolder source = new FormatHolder(0);

    public abstract long getSeekPosition(ParsableByteArray parsableBitArray);

    /**
     * A full reset (true) returns to pending state 0 with a fresh format holder and zero target
     * time. A partial reset moves to state 1 and keeps both.
     */
    public void reset(boolean z) {
        if (z) {
            this.pendingState = 0;
            this.source = new FormatHolder(0);
            this.targetTimeUs = 0L;
        } else {
            this.pendingState = 1;
        }
        // -1 means no seek is pending. The time offset clears in both cases.
        this.pendingSeekUs = -1L;
        this.timeOffset = 0L;
    }

    /**
     * Per the annotation, a false result means the holder's format field has been set to non-null.
     */
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public abstract boolean readFormat(ParsableByteArray parsableBitArray, long j, FormatHolder formatHolder) throws RecoverableIoException;

    public void setTimeOffset(long j) {
        this.timeOffset = j;
    }
}
