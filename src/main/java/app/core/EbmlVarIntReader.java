/*
 * Reads a variable-length integer whose width is marked by leading zero bits in its first byte,
 * and adds the bytes consumed to bytesRead across calls.
 */
package app.core;

public final class EbmlVarIntReader {

    public int bytesRead;
    public final ScratchBuffer scratch = new ScratchBuffer(8);

    public final long readVarInt(ExtractorInput2 input) {
        byte[] data = this.scratch.data;
        int i = 0;
        input.readFully(data, 0, 1, false);
        int firstByte = this.scratch.data[0] & 0xFF;
        // A zero first byte carries no length marker, so Long.MIN_VALUE is returned and bytesRead
        // is left unchanged.
        if (firstByte != 0) {
            int bitmask = 128;
            int numClearBits = 0;
            // Each leading zero bit adds one extra byte. For first byte 0x41 the loop stops at
            // mask 0x40 with one extra byte and the marker bit is cleared, leaving 1; a following
            // byte 0x02 then gives 0x102 = 258.
            while ((firstByte & bitmask) == 0) {
                bitmask >>= 1;
                numClearBits++;
            }
            long value = firstByte & (~bitmask);
            input.readFully(this.scratch.data, 1, numClearBits, false);
            while (i < numClearBits) {
                i++;
                // Extra bytes are appended big-endian; the value is held in a long, so widths
                // up to eight bytes fit.
                value = (this.scratch.data[i] & 0xFF) + (value << 8);
            }
            this.bytesRead += numClearBits + 1;
            return value;
        }
        return Long.MIN_VALUE;
    }
}
