/*
 * Searches a bounded window of MPEG-TS packets after the current input position for a PCR
 * timestamp on the configured PID near a target time. Packets are located by their 0x47 sync byte
 * and stepped in 188-byte units. Each PCR is converted by the timestamp adjuster and compared with
 * the target. The result is a found position, a position with a timestamp and a search direction,
 * or no timestamp in range.
 */
package app.core;

public final class TsSeeker implements TimestampSeeker {
    public final ParsableByteArray packetBuffer;
    public final int pcrPid;
    public final TimestampAdjuster timestampAdjuster;

    public TsSeeker(int i, TimestampAdjuster timestampAdjuster) {
        this.pcrPid = i;
        this.timestampAdjuster = timestampAdjuster;
        this.packetBuffer = new ParsableByteArray();
    }

    @Override
    public final void close() {
        ParsableByteArray parsableByteArray = this.packetBuffer;
        // Resets the buffer to an empty array, dropping the peeked data.
        byte[] bArr = AndroidVersion.EMPTY_BYTE_ARRAY;
        int length = bArr.length;
        parsableByteArray.reset(0, bArr);
    }

    // Scans the peeked packets for the PCR timestamp closest to the target time.
    @Override
    public final SearchResult open(ExtractorInput extractorInput, long j) {
        long j2 = extractorInput.position;
        // Peeks at most 112800 bytes, which is 600 steps of 188 bytes, without going past the end
        // of the input. The input position does not advance.
        int min = (int) Math.min(112800L, extractorInput.length - j2);
        this.packetBuffer.reset(min);
        extractorInput.peekFully(this.packetBuffer.data, 0, min, false);
        ParsableByteArray parsableByteArray = this.packetBuffer;
        int i = parsableByteArray.limit;
        long j3 = -1;
        long j4 = -1;
        // j5 holds the last timestamp seen. The sentinel value means none yet, and it is the same
        // value readPcrTimestamp returns when a packet has no PCR. j4 holds that timestamp's
        // packet offset, and j3 holds the end of the last packet scanned.
        long j5 = -9223372036854775807L;
        while (true) {
            int i2 = parsableByteArray.limit;
            int i3 = parsableByteArray.position;
            if (i2 - i3 >= 188) {
                byte[] bArr = parsableByteArray.data;
                int i4 = i3;
                // Skips bytes until the next sync byte. If none is found, i4 reaches the limit and
                // the bound check below ends the scan.
                while (i4 < i && bArr[i4] != 71) {
                    i4++;
                }
                int i5 = i4 + 188;
                // Stops when a full packet no longer fits in the peeked data.
                if (i5 > i) {
                    break;
                }
                long readPcrTimestamp = SharedUtils.readPcrTimestamp(parsableByteArray, i4, this.pcrPid);
                if (readPcrTimestamp != -9223372036854775807L) {
                    long b = this.timestampAdjuster.adjustTsTimestamp(readPcrTimestamp);
                    // A timestamp past the target means the target lies before it. If no earlier
                    // timestamp exists, a -1 result carries this timestamp and the start position.
                    // Otherwise the previous PCR packet is returned.
                    if (b > j) {
                        if (j5 == -9223372036854775807L) {
                            return new SearchResult(-1, b, j2);
                        }
                        return SearchResult.targetFound(j2 + j4);
                    }
                    // A timestamp within 100000 units below the target counts as a hit. For a
                    // target of 500000, PCRs of 100000 and 300000 are stored, and 450000 is
                    // returned at its packet offset.
                    if (100000 + b > j) {
                        return SearchResult.targetFound(j2 + i4);
                    }
                    j4 = i4;
                    j5 = b;
                }
                parsableByteArray.setPosition(i5);
                j3 = i5;
            } else {
                // All timestamps in the window lie too far before the target. The -2 result
                // carries the last one and the position just after the last scanned packet.
                if (j5 != -9223372036854775807L) {
                    return new SearchResult(-2, j5, j2 + j3);
                }
                return SearchResult.NO_TIMESTAMP_IN_RANGE;
            }
        }
        if (j5 != -9223372036854775807L) {
            return new SearchResult(-2, j5, j2 + j3);
        }
        return SearchResult.NO_TIMESTAMP_IN_RANGE;
    }
}
