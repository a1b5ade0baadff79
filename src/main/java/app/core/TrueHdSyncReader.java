/*
 * Groups TrueHD samples into chunks. sniffHeader peeks at 10 bytes without consuming them and sets
 * syncFound once the sync pattern shows up; until then queueSample drops every sample. After sync,
 * queueSample adds up the sizes of up to 16 samples, keeping the timestamp and the value i from
 * the first one, then flushPending writes a single metadata entry for the whole chunk. A chunk of
 * fewer than 16 samples is written only when flushPending is called.
 */
package app.core;

public final class TrueHdSyncReader {
    public final byte[] headerBuffer = new byte[10];
    public int lastEnd;
    public int pendingCount;
    public int pendingOffset;
    public long pendingTimestamp;
    public int pendingSize;
    public boolean syncFound;

    public final void flushPending(SampleOutput sampleOutput, SampleCryptoData cryptoData) {
        if (this.pendingCount > 0) {
            sampleOutput.writeSampleMetadata(this.pendingTimestamp, this.pendingOffset, this.pendingSize, this.lastEnd, cryptoData);
            // Resetting the count makes the next queued sample start a new chunk.
            this.pendingCount = 0;
        }
    }

    public final void queueSample(SampleOutput sampleOutput, long j, int i, int i2, int i3, SampleCryptoData cryptoData) {
        // Example: if lastEnd is 100, a sample of size 10 at offset 80 ends at 90 and throws.
        if (this.lastEnd > i2 + i3) {
            throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
        } else if (this.syncFound) {
            int pendingCount = this.pendingCount;
            this.pendingCount = pendingCount + 1;
            // Only the first sample of a chunk sets the timestamp and i; later samples add only
            // their size and move lastEnd.
            if (pendingCount == 0) {
                this.pendingTimestamp = j;
                this.pendingOffset = i;
                this.pendingSize = 0;
            }
            this.pendingSize += i2;
            this.lastEnd = i3;
            if (this.pendingCount >= 16) {
                flushPending(sampleOutput, cryptoData);
            }
        }
    }

    public final void sniffHeader(PeekableInput input) {
        if (!this.syncFound) {
            input.peekFully(this.headerBuffer, 0, 10);
            // Resetting the peek position leaves the input where it was, so the header bytes are
            // still read normally afterwards.
            input.resetPeekPosition();
            byte[] bArr = this.headerBuffer;
            // sync word in bytes 4..7
            if (bArr[4] == -8 && bArr[5] == 114 && bArr[6] == 111 && (bArr[7] & 254) == 186) {
                this.syncFound = true;
            }
        }
    }
}
