/*
 * Parses an MPEG transport stream one 188-byte packet per read call. sniff finds the sync pattern;
 * read keeps a 9400-byte window, resynchronises on the sync byte, decodes each 4-byte header and
 * passes the payload to the PayloadReader registered for its PID, starting with a program table
 * reader on PID 0. When seeking is set, read first measures the duration from the first and last
 * PCR of pcrPid, publishes a seek map once, then defers to TsSeeker during seeks. read returns 1
 * when the caller must move the input to seekPosition.position, -1 when input ends, and 0
 * otherwise.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.Collections;
import java.util.List;

// Reads MPEG transport stream packets: 188 bytes each, starting with the sync byte 0x47 (71).
public final class TransportStreamExtractor implements StreamExtractor {
    /**
     * Starts as StreamOutput.DUMMY until init supplies the real output, which receives the seek
     * map.
     */
    public StreamOutput output;
    /**
     * When true, read runs the duration, seek-map and seeker stages first. Packets on tracked PIDs
     * are then consumed as well.
     */
    public boolean seeking;
    /**
     * Created only when a duration is known. While it is null, the seek branches in seek and read
     * are skipped.
     */
    public TsSeeker seeker;
    public final Matrix2 timestampAdjuster;
    /**
     * A singleton list holding the one PcrTimestampAdjuster; seek resets each entry.
     */
    public final List pcrAdjusters;
    /**
     * A 9400-byte window, 50 packets of 188 bytes. position is the next unread byte and limit is
     * the end of valid data. sniff also reuses its array for peeking.
     */
    public final ReadableByteArray tsPacketBuffer;
    public final SparseBooleanArray seenPids;
    /**
     * While seeking is off, PIDs marked true here are skipped instead of being passed to their
     * reader.
     */
    public final SparseBooleanArray trackedPids;
    public final SparseArray tsPayloadReaders;
    /**
     * The last continuity counter seen for each PID. seek clears it, so the next packet of every
     * PID is treated as in sequence.
     */
    public final SparseIntArray continuityCounters;
    public final StreamDurationReader tsDurationReader;
    /**
     * Holds -1 until assigned elsewhere. The PCR-based duration search only runs while it is
     * positive.
     */
    public int pcrPid;
    /**
     * Set when a consumed packet switched seeking on; the next read then restarts parsing from
     * byte 0.
     */
    public boolean pendingSeek;
    /**
     * Ensures the seek map is sent to output only once.
     */
    public boolean initialized;

    public TransportStreamExtractor() {
        PcrTimestampAdjuster pcrTimestampAdjuster = new PcrTimestampAdjuster();
        Matrix2 timestampAdjuster = new Matrix2(0);
        this.timestampAdjuster = timestampAdjuster;
        this.pcrAdjusters = Collections.singletonList(pcrTimestampAdjuster);

        // 9400 bytes is exactly 50 packets of 188 bytes.
        this.tsPacketBuffer = new ReadableByteArray(0, new byte[9400]);

        this.seenPids = new SparseBooleanArray();
        this.trackedPids = new SparseBooleanArray();
        this.tsPayloadReaders = new SparseArray<>();
        this.continuityCounters = new SparseIntArray();
        this.tsDurationReader = new StreamDurationReader();

        this.output = StreamOutput.DUMMY;
        this.pcrPid = -1;

        this.seenPids.clear();
        this.tsPayloadReaders.clear();
        SparseArray<PayloadReader> mappings = new SparseArray<>();
        for (int i = 0, n = mappings.size(); i < n; i++) {
            this.tsPayloadReaders.put(mappings.keyAt(i), mappings.valueAt(i));
        }
        // PID 0 carries the program association table in the MPEG-TS standard. Its reader's
        // callbacks hold this extractor.
        this.tsPayloadReaders.put(0, new ProgramTableReader(new PatCallbacks(this)));
    }

    // Accepts the input when five consecutive packets start with the sync byte.
    @Override
    public boolean sniff(ExtractorInput2 input) {
        byte[] buffer = this.tsPacketBuffer.data;
        // Peeks 940 bytes, five packets' worth. The largest index checked below, 187 + 4 * 188 =
        // 939, stays inside them.
        input.peekOptional(buffer, 0, 940, false);
        for (int startPosCandidate = 0; startPosCandidate < 188; startPosCandidate++) {
            boolean patternFound = true;
            for (int i = 0; i < 5; i++) {
                if (buffer[startPosCandidate + i * 188] != 71) {
                    patternFound = false;
                    break;
                }
            }
            if (patternFound) {
                // Moves the peek position to the first sync byte. For example, a pattern starting
                // at byte 3 advances it by 3.
                input.advancePeekPosition(startPosCandidate);
                return true;
            }
        }
        // None of the 188 start offsets matched, so the input is rejected.
        return false;
    }

    @Override
    public void init(StreamOutput output) {
        this.output = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        int timestampAdjustersCount = this.pcrAdjusters.size();

        for (int i = 0; i < timestampAdjustersCount; i++) {
            PcrTimestampAdjuster timestampAdjuster = (PcrTimestampAdjuster) this.pcrAdjusters.get(i);

            long firstSampleTimestampUs;
            // firstSampleUs is read under the adjuster's own lock.
            synchronized (timestampAdjuster) {
                firstSampleTimestampUs = timestampAdjuster.firstSampleUs;
            }

            // -9223372036854775807 serves as the unset marker for every timestamp in this class.
            boolean hasFirstSampleTimestamp = firstSampleTimestampUs != -9223372036854775807L;
            if (hasFirstSampleTimestamp) {
                long timestampOffsetUs = timestampAdjuster.getTimestampOffsetUs();
                // An adjuster that has seen a sample is reset only when its offset is known,
                // nonzero and different from timeUs. One that has seen no sample is always reset.
                boolean hasTimestampOffset = timestampOffsetUs != -9223372036854775807L && timestampOffsetUs != 0L && timestampOffsetUs != timeUs;
                if (hasTimestampOffset) {
                    timestampAdjuster.reset(timeUs);
                }
            } else
                timestampAdjuster.reset(timeUs);

        }

        // A target time of 0 skips the seeker; any other target starts a seek when a seeker
        // exists.
        if (timeUs != 0L && this.seeker != null) {
            this.seeker.startSeek(timeUs);
        }

        // Buffered bytes, continuity counters and every payload reader's state are dropped, so
        // parsing restarts cleanly at the new position.
        this.tsPacketBuffer.reset(0);
        this.continuityCounters.clear();

        for (int i = 0; i < this.tsPayloadReaders.size(); i++) {
            ((PayloadReader) this.tsPayloadReaders.valueAt(i)).reset();
        }
    }

    @Override
    public int read(StreamInput streamInput, SeekPositionHolder seekPosition) throws MediaParseException {
        ExtractorInput2 input = (ExtractorInput2) streamInput;
        // A length of -1 means the total length is unknown, which disables the duration stage and
        // the pendingSeek restart.
        long inputLength = input.length;
        if (this.seeking) {
            // The duration stage repeats on each call until durationReady becomes true.
            if (inputLength != -1L && !this.tsDurationReader.durationReady) {
                // Without a positive PCR PID, the first and last PCR searches are skipped and the
                // duration reader reads on its own.
                if (this.pcrPid > 0) {

                    if (!this.tsDurationReader.lastPcrRead) {
                        // At most 112800 bytes, 600 packets, are searched at the end. For example,
                        // a 50000-byte input gives bytesToSearch 50000 and a start of 0.
                        int bytesToSearch = (int) Math.min(112800L, inputLength);
                        long searchStartPosition = inputLength - (long) bytesToSearch;

                        // Returns 1 so the caller repositions the input. The next call reaches
                        // this point again with the position matching.
                        if (input.position != searchStartPosition) {
                            seekPosition.position = searchStartPosition;
                            return 1;
                        }
                        this.tsDurationReader.packetBuffer.reset(bytesToSearch);
                        input.peekBufferPosition = 0;
                        input.peekOptional(this.tsDurationReader.packetBuffer.data, 0, bytesToSearch, false);
                        ReadableByteArray packetBuffer = this.tsDurationReader.packetBuffer;
                        int searchStart = packetBuffer.position;
                        int searchEnd = packetBuffer.limit;
                        // Stays as the unset marker if no packet in the window carries a PCR for
                        // pcrPid.
                        long lastPcrUs = -9223372036854775807L;
                        // Scan backwards for a packet start confirmed by five sync bytes 188 bytes apart
                        search:
                        for (int searchPosition = searchEnd - 188; searchPosition >= searchStart; searchPosition--) {
                            int syncCount = 0;
                            // syncCount resets on every miss, so five consecutive hits are needed.
                            // Any five consecutive offsets in -4 to 4 include 0, so the candidate
                            // itself is always a sync byte.
                            for (int offset = -4; offset <= 4; offset++) {
                                int checkPosition = offset * 188 + searchPosition;
                                if (checkPosition < searchStart || checkPosition >= searchEnd || packetBuffer.data[checkPosition] != 71) {
                                    syncCount = 0;
                                } else if (++syncCount == 5) {
                                    long pcrUs = TsPacketUtils.readPcr(packetBuffer, searchPosition, this.pcrPid);
                                    if (pcrUs != -9223372036854775807L) {
                                        lastPcrUs = pcrUs;
                                        break search;
                                    }
                                    // The candidate started a packet without a PCR. This break
                                    // leaves only the offset loop, and the scan continues one byte
                                    // earlier.
                                    break;
                                }
                            }
                        }
                        // The result is recorded even when nothing was found. If a last PCR
                        // exists, the next call searches for the first one.
                        this.tsDurationReader.lastPcrUs = lastPcrUs;
                        this.tsDurationReader.lastPcrRead = true;
                        return 0;
                    }
                    // The first PCR is searched only once a last PCR is known; otherwise the
                    // duration reader is fed directly.
                    if (this.tsDurationReader.lastPcrUs != -9223372036854775807L) {
                        if (!this.tsDurationReader.firstPcrRead) {
                            int bytesToSearch = (int) Math.min(112800L, inputLength);
                            long searchStartPosition = 0L;
                            if (input.position != searchStartPosition) {
                                seekPosition.position = searchStartPosition;
                                return 1;
                            }
                            this.tsDurationReader.packetBuffer.reset(bytesToSearch);
                            input.peekBufferPosition = 0;
                            input.peekOptional(this.tsDurationReader.packetBuffer.data, 0, bytesToSearch, false);
                            ReadableByteArray packetBuffer = this.tsDurationReader.packetBuffer;
                            int searchPosition = packetBuffer.position;
                            int searchEnd = packetBuffer.limit;
                            long firstPcrUs = -9223372036854775807L;
                            // This forward scan takes the first sync byte whose packet yields a
                            // PCR, without the five-packet confirmation the backward scan uses.
                            for (; searchPosition < searchEnd; searchPosition++) {
                                if (packetBuffer.data[searchPosition] == 71) {
                                    long pcrUs = TsPacketUtils.readPcr(packetBuffer, searchPosition, this.pcrPid);
                                    if (pcrUs != -9223372036854775807L) {
                                        firstPcrUs = pcrUs;
                                        break;
                                    }
                                }
                            }
                            this.tsDurationReader.firstPcrUs = firstPcrUs;
                            this.tsDurationReader.firstPcrRead = true;
                            return 0;
                        }
                        long firstPcrUs = this.tsDurationReader.firstPcrUs;
                        if (firstPcrUs != -9223372036854775807L) {
                            long adjustedFirstPcrUs = this.tsDurationReader.timestampAdjuster.adjust(firstPcrUs);
                            // The duration is the difference of the two adjusted PCR values. For
                            // example, adjusted values of 2000000 and 12000000 give 10000000
                            // microseconds.
                            this.tsDurationReader.durationUs = this.tsDurationReader.timestampAdjuster.adjust(this.tsDurationReader.lastPcrUs) - adjustedFirstPcrUs;
                            // A negative difference is replaced by the unset marker. The seek map
                            // published later is then the unseekable one.
                            if (this.tsDurationReader.durationUs < 0L) {
                                LogUtils.flushLogsAfterException();
                                this.tsDurationReader.durationUs = -9223372036854775807L;
                            }
                        }
                    }
                }
                // Also reached when no PCR search applies, so the stage still progresses.
                this.tsDurationReader.readFrom(input);
                return 0;
            }

            if (!this.initialized) {
                this.initialized = true;

                StreamOutput extractorOutput;
                SeekTable seekMap;

                // A TsSeeker is built only from a known duration; otherwise an UnseekableSeekMap
                // carries the reader's duration.
                if (this.tsDurationReader.durationUs != -9223372036854775807L) {
                    this.seeker = new TsSeeker(this.tsDurationReader.timestampAdjuster, this.tsDurationReader.durationUs, inputLength, this.pcrPid);
                    extractorOutput = this.output;
                    seekMap = (TsSeekMap) this.seeker.seekMap;
                } else {
                    extractorOutput = this.output;
                    seekMap = new UnseekableSeekMap(this.tsDurationReader.durationUs, 0L);
                }
                extractorOutput.seekMap(seekMap);
            }

            // seek(0, 0) resets all parsing state. If the input is not already at byte 0, the
            // method returns 1 to request that position.
            if (this.pendingSeek) {
                this.pendingSeek = false;
                this.seek(0L, 0L);
                if (input.position != 0L) {
                    seekPosition.position = 0L;
                    return 1;
                }
            }

            // While a seek operation is in progress, the seeker handles the whole read.
            if (this.seeker != null && this.seeker.seekOperation != null) {
                return this.seeker.read(input, seekPosition);
            }
        }

        ReadableByteArray tsPacketBuffer = this.tsPacketBuffer;
        byte[] data = tsPacketBuffer.data;
        // Move the unread bytes to the front when less than one packet of space is left
        int bytesLeft = tsPacketBuffer.position;
        // For example, position 9300 leaves 100 bytes of room, below one packet, so the limit
        // minus position unread bytes are copied to index 0.
        if (9400 - bytesLeft < 188) {
            bytesLeft = tsPacketBuffer.limit - bytesLeft;
            if (bytesLeft > 0) {
                System.arraycopy(data, tsPacketBuffer.position, data, 0, bytesLeft);
            }
            this.tsPacketBuffer.compact(bytesLeft, data);
        }

        // Reads until at least one whole packet is buffered, appending after limit up to the
        // 9400-byte capacity.
        while (tsPacketBuffer.limit - tsPacketBuffer.position < 188) {
            int bufferLimit = tsPacketBuffer.limit;
            int read = input.read(data, bufferLimit, 9400 - bufferLimit);
            // End of input returns -1 even if a partial packet is still buffered.
            if (read == -1) {
                return -1;
            }
            this.tsPacketBuffer.setLimit(bufferLimit + read);
        }

        // bytesLeft is reused to hold the buffer limit, the end of valid data.
        bytesLeft = this.tsPacketBuffer.limit;

        int limit;
        // Bytes before the next sync byte are skipped.
        for (limit = tsPacketBuffer.position; limit < bytesLeft && data[limit] != 71; ++limit) {
        }

        this.tsPacketBuffer.setPosition(limit);
        int endOfPacket = limit + 188;
        // If a full packet does not follow the sync byte, the position stays there and 0 is
        // returned so the next call can refill. For example, a sync byte at 9300 with limit 9400
        // gives endOfPacket 9488.
        if (endOfPacket > bytesLeft) {
            return 0;
        }
        // The header follows the MPEG-TS layout. Bit 23 is the transport error indicator, bit 22
        // marks the start of a payload unit, bits 20 to 8 hold the PID, bits 5 and 4 flag an
        // adaptation field and a payload, and bits 3 to 0 hold the continuity counter.
        int tsPacketHeader = this.tsPacketBuffer.readInt();
        // A packet flagged with a transport error is skipped whole.
        if ((tsPacketHeader & 8388608) != 0) {
            this.tsPacketBuffer.setPosition(endOfPacket);
            return 0;
        }
        int packetFlags = (tsPacketHeader & 4194304) != 0 ? 1 : 0;
        // For example, header 0x47011015 gives PID 0x110 (272), a payload with no adaptation
        // field, and counter 5.
        int pid = tsPacketHeader >> 8 & 8191;
        boolean adaptationFieldExists = (tsPacketHeader & 32) != 0;
        boolean payloadExists = (tsPacketHeader & 16) != 0;
        // Packets with no payload, or with no reader for their PID, only advance the position.
        PayloadReader payloadReader = payloadExists ? (PayloadReader) this.tsPayloadReaders.get(pid) : null;
        if (payloadReader != null) {
            int continuityCounter = tsPacketHeader & 15;
            // The default of counter minus 1 makes the first packet of a PID count as in sequence.
            int previousCounter = this.continuityCounters.get(pid, continuityCounter - 1);
            this.continuityCounters.put(pid, continuityCounter);
            // An unchanged counter marks a repeated packet, which is skipped entirely.
            if (previousCounter != continuityCounter) {
                // A gap resets the reader, but the packet is still consumed. For example, after 15
                // the expected value is (15 + 1) & 15 = 0, so receiving 2 causes a reset.
                if (continuityCounter != (previousCounter + 1 & 15)) {
                    payloadReader.reset();
                }

                if (adaptationFieldExists) {
                    // The first byte is the field length and the second its flags. Flag bit 64 is
                    // the random access indicator, recorded as packet flag 2. length − 1 bytes are
                    // skipped because the flags byte has already been read.
                    int adaptationFieldLength = this.tsPacketBuffer.readUnsignedByte();
                    packetFlags |= (this.tsPacketBuffer.readUnsignedByte() & 64) != 0 ? 2 : 0;
                    this.tsPacketBuffer.skipBytes(adaptationFieldLength - 1);
                }

                boolean wasSeeking = this.seeking;
                // While not seeking, tracked PIDs are left unconsumed; while seeking, every PID
                // that has a reader is consumed.
                if (wasSeeking || !this.trackedPids.get(pid, false)) {
                    // The limit is narrowed to this packet so the reader cannot read past it, then
                    // restored.
                    this.tsPacketBuffer.setLimit(endOfPacket);
                    payloadReader.consume(packetFlags, this.tsPacketBuffer);
                    this.tsPacketBuffer.setLimit(bytesLeft);
                    // Returning here means the pendingSeek check below only fires when seeking was
                    // off before this packet.
                    if (wasSeeking) {
                        this.tsPacketBuffer.setPosition(endOfPacket);
                        return 0;
                    }
                }

                // Restart from the beginning once consuming this packet switched on seeking
                if (this.seeking && inputLength != -1L) {
                    this.pendingSeek = true;
                }
            }
        }

        this.tsPacketBuffer.setPosition(endOfPacket);
        return 0;
    }
}
