/*
 * Reads samples from a buffer whose header gives the bits per sample and the sample count,
 * returning one unsigned value per call. Widths of 8 and 16 read a byte or a short; any other
 * width splits each byte into two 4-bit samples.
 */
package app.core;

/** Reads sample values stored with 4, 8 or 16 bits each. */
public final class PcmSampleReader implements SampleReader {

    public final ParsableByteArray data;
    public final int bitsPerSample;
    public final int sampleCount;

    /**
     * Counts the samples read in 4-bit mode; even counts load a new byte.
     */
    public int nibbleCount;
    /**
     * Holds the byte whose low nibble is returned on the next odd-numbered read.
     */
    public int lastByte;

    public PcmSampleReader(SampleEntry o) {
        this.data = o.buffer;
        // The header fields start at offset 12; only the low byte of the first int is used as the
        // bit width.
        this.data.setPosition(12);
        this.bitsPerSample = this.data.readInt() & 0xff;
        this.sampleCount = this.data.readInt();
    }

    @Override
    public final int getSampleCount() {
        return this.sampleCount;
    }

    @Override
    public final int getBitrate() {
        // -1 reports that no bitrate is known.
        return -1;
    }

    @Override
    public final int readSample() {
        int i = -1;
        int bits = this.bitsPerSample;
        if (bits == 8) {
            i = this.data.readUnsignedByte();
        } else if (bits == 16) {
            i = this.data.readUnsignedShort();
        } else {
            // A byte such as 0xA7 yields 10 on this read and 7 on the next.
            if (nibbleCount++ % 2 == 0) {
                int mask = this.lastByte = this.data.readUnsignedByte();
                // high nibble first
                i = (mask & 0xf0) >> 4;
            } else {
                // low nibble second
                i = lastByte & 0xf;
            }
        }
        return i;
    }
}
