/*
 * Walks table entries one sample at a time. Each advance reads the next offset from one buffer
 * and, at chunk boundaries, reads the next samples-per-chunk run from the other buffer. Both
 * buffers are read sequentially from position 12, so the iterator relies on their read positions,
 * and reading them elsewhere between calls would put it out of step.
 */
package app.core;

public final class SampleIterator {
    public int chunkSampleCount;
    public final boolean chunkTableHas64BitOffsets;
    public final ParsableBuffer chunkTableStbl;
    public int nextChunkIndex;
    public final int sampleCount;
    public int sampleIndex;
    public long sampleTimeUs;
    public final ParsableBuffer sampleTimestampStbl;
    public int remainingSamplesPerChunkChanges;

    public SampleIterator(ParsableBuffer chunkOffsetsStbl, ParsableBuffer sttsContainer, boolean chunkTable64) {
        this.chunkTableStbl = chunkOffsetsStbl;
        this.sampleTimestampStbl = sttsContainer;
        this.chunkTableHas64BitOffsets = chunkTable64;
        sttsContainer.setPosition(12);
        this.sampleCount = sttsContainer.readUnsignedIntAsInt();
        chunkOffsetsStbl.setPosition(12);
        this.remainingSamplesPerChunkChanges = chunkOffsetsStbl.readUnsignedIntAsInt();
        // Reading first_chunk leaves the buffer at the first run's count. The first advance reads
        // that count, because nextChunkIndex starts at 0.
        Checks.checkCondition("first_chunk must be 1", chunkOffsetsStbl.readInt() == 1);
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        int i = this.sampleIndex;
        this.sampleIndex = i + 1;
        // Returns false once the index reaches sampleCount, but the index is still incremented.
        if (i + 1 == this.sampleCount) {
            return false;
        }
        long offset;
        // The 64-bit flag chooses the offset width read from sampleTimestampStbl.
        if (this.chunkTableHas64BitOffsets) {
            offset = this.sampleTimestampStbl.readUnsignedLong();
        } else {
            offset = this.sampleTimestampStbl.readUnsignedInt();
        }
        this.sampleTimeUs = offset;
        if (this.sampleIndex == this.nextChunkIndex) {
            this.chunkSampleCount = this.chunkTableStbl.readUnsignedIntAsInt();
            // Skips the 4-byte field that follows the count.
            this.chunkTableStbl.skipBytes(4);
            i = this.remainingSamplesPerChunkChanges - 1;
            this.remainingSamplesPerChunkChanges = i;
            // Stored indexes are 1-based, so a next value of 5 gives nextChunkIndex 4. When no
            // runs remain, -1 never matches and the current count stays in force.
            this.nextChunkIndex = this.remainingSamplesPerChunkChanges > 0 ? this.chunkTableStbl.readUnsignedIntAsInt() - 1 : -1;
        }
        return true;
    }
}
