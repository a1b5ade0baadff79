/*
 * Splits a stream of ADTS audio frames, with optional ID3 tags that open with the HEADER_MAGIC
 * bytes, into samples. createTracks must run first to set up the audio and tag outputs; after
 * that, packetStarted supplies timestamps and consume is fed the bytes. consume is a state machine
 * whose state persists across calls, so headers and payloads may span packets. It scans for a sync
 * word or the magic, checks the first candidate frame, and reads each frame header, building the
 * track format once. It then copies the payload to currentTrack and commits it. seek returns to
 * scanning but keeps the locked version, rate index and parsed format.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;

public final class AdtsReader implements StreamReader {
    /**
     * The three bytes that begin a tag. The constructor copies them into id3Buffer, and the scan
     * matches them one byte at a time through syncWord.
     */
    public static final byte[] HEADER_MAGIC = {73, 68, 51};
    public final boolean allowId3;
    /**
     * Microseconds per frame, computed once from the sample rate when the format is built; it
     * holds the unset sentinel until then.
     */
    public long frameDurationUs;
    public final BitReader headerBits;
    public final String language;
    /**
     * Bytes gathered so far toward the current target (tag header, frame header or payload); it is
     * reset whenever state changes.
     */
    public int bytesRead;
    /**
     * Where state 4 sends payload bytes: outputTrack for audio frames, id3Track for tags.
     */
    public SampleOutput currentTrack;
    public boolean formatParsed;
    public String formatId;
    public SampleOutput id3Track;
    public long sampleDurationUs;
    /**
     * Full size of the current sample, which for a tag includes its 10 header bytes; state 4
     * copies until bytesRead reaches it.
     */
    public int remainingSampleBytes;
    public final PacketBuffer id3Buffer;
    public boolean hasCrc;
    /**
     * True once a candidate frame has passed the state 1 check. While false, each sync candidate
     * is also checked against where the next frame should start.
     */
    public boolean hasFirstFrameId;
    /**
     * 0 scanning, 1 checking the first frame's rate index, 2 reading a tag header, 3 reading an
     * ADTS header, 4 copying a sample.
     */
    public int state;
    /**
     * Scan progress: 256 idle, 512 after a 0xFF byte, 768 and 1024 after the first one or two
     * HEADER_MAGIC bytes.
     */
    public int syncWord;
    public SampleOutput outputTrack;
    public int mpegVersion;
    /**
     * -1 until the first accepted frame. Later candidates must match these values, even after
     * seek.
     */
    public int lockedMpegVersion;
    public int lockedSampleRateIndex;
    public long timestampUs;

    public AdtsReader(String str, boolean z) {
        byte[] bArr = new byte[7];
        // Seven bytes holds the longest header read in state 3: 5 bytes, plus 2 when a CRC is
        // present.
        this.headerBits = new BitReader(7, bArr);
        // Padded to the 10-byte tag header read in state 2, with the magic already in place, so
        // state 2 starts at bytesRead 3.
        this.id3Buffer = new PacketBuffer(Arrays.copyOf(HEADER_MAGIC, 10));
        this.state = 0;
        this.bytesRead = 0;
        this.syncWord = 256;
        this.lockedMpegVersion = -1;
        this.lockedSampleRateIndex = -1;
        // -9223372036854775807L marks an unset value, here and in timestampUs.
        this.frameDurationUs = -9223372036854775807L;
        this.timestampUs = -9223372036854775807L;
        this.allowId3 = z;
        this.language = str;
    }

    /**
     * Copies whatever is available, up to length minus bytesRead, into target at offset bytesRead,
     * and reports whether target now holds length bytes. E.g. length 10, bytesRead 3 and 4 bytes
     * left copies 4 and returns false with bytesRead 7; the next consume call continues from
     * there.
     */
    public final boolean readUpTo(PacketBuffer data, byte[] target, int length) {
        int min = Math.min(data.limit - data.position, length - this.bytesRead);
        data.readBytes(target, this.bytesRead, min);
        int result = this.bytesRead + min;
        this.bytesRead = result;
        return result == length;
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void seek() {
        // Drops the timestamp so nothing is committed until packetStarted supplies a new one, and
        // restarts scanning; the locked version, rate and formatParsed are kept.
        this.timestampUs = -9223372036854775807L;
        this.hasFirstFrameId = false;
        this.state = 0;
        this.bytesRead = 0;
        this.syncWord = 256;
    }

    @Override
    public final void consume(PacketBuffer data) throws RecoverableIoException {
        // Throws NullPointerException when createTracks has not set outputTrack.
        this.outputTrack.getClass();
        int apiLevel = Platform.apiLevel;
        readLoop:
        while (true) {
            int limit = data.limit;
            int position = data.position;
            int bytesLeft = limit - position;
            if (bytesLeft <= 0) {
                return;
            }
            int state = this.state;
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        // bytesRead began at 3 because the magic is already in id3Buffer. The full
                        // 10-byte header is then passed on as the start of the tag sample.
                        if (readUpTo(data, this.id3Buffer.data, 10)) {
                            this.id3Track.appendData(10, this.id3Buffer);
                            this.id3Buffer.setPosition(6);
                            SampleOutput sampleOutput = this.id3Track;
                            // The sync-safe size at offset 6 excludes the 10 header bytes, so the
                            // sample is size + 10. bytesRead 10 records that those bytes are
                            // already written.
                            int id3Size = this.id3Buffer.readSyncSafeInt() + 10;
                            this.state = 4;
                            this.bytesRead = 10;
                            this.currentTrack = sampleOutput;
                            // Tags do not advance timestampUs.
                            this.sampleDurationUs = 0L;
                            this.remainingSampleBytes = id3Size;
                        }
                        continue;
                    }
                    if (state == 3) {
                        // After the two sync bytes come 5 header bytes, plus 2 more when hasCrc.
                        int headerLength = this.hasCrc ? 7 : 5;
                        if (readUpTo(data, this.headerBits.data, headerLength)) {
                            this.headerBits.setBitPosition(0);
                            if (!this.formatParsed) {
                                // The first two bits plus one give the object type. A value other
                                // than 2 reaches LogUtils, but the config built below always
                                // encodes 2.
                                if (this.headerBits.readBits(2) + 1 != 2) {
                                    LogUtils.flushLogsAfterException();
                                }
                                // Skips the four rate-index bits and one more; the rate comes from
                                // lockedSampleRateIndex instead.
                                this.headerBits.skipBits(5);
                                int channelConfig = this.headerBits.readBits(3);
                                int sampleRateIndex = this.lockedSampleRateIndex;
                                // Packs a two-byte config: 0x10 puts object type 2 in the top five
                                // bits, then the 4-bit rate index, then the 3-bit channel value.
                                // E.g. index 4 and channels 2 give {0x12, 0x10}.
                                byte[] bArr = {(byte) (sampleRateIndex >> 1 & 7 | 0x10), (byte) (channelConfig << 3 & 0x78 | sampleRateIndex << 7 & 0x80)};
                                AacConfig aacConfig = AacConfigParser.parse(new BitReader(2, bArr), false);
                                TrackFormatBuilder builder = new TrackFormatBuilder();
                                builder.id = this.formatId;
                                builder.mimeType = "audio/mp4a-latm";
                                builder.codecs = aacConfig.codecs;
                                builder.channelCount = aacConfig.channelCount;
                                builder.sampleRate = aacConfig.sampleRate;
                                builder.initializationData = Collections.singletonList(bArr);
                                builder.language = this.language;
                                TrackFormat format = new TrackFormat(builder);
                                // 1024 samples per frame, in microseconds; at 44100 Hz integer
                                // division gives 23219.
                                this.frameDurationUs = 1024000000L / format.sampleRate;
                                this.outputTrack.setFormat(format);
                                this.formatParsed = true;
                            } else {
                                // Skips the same 10 bits read in the first-frame branch, so the
                                // length field lines up.
                                this.headerBits.skipBits(10);
                            }
                            this.headerBits.skipBits(4);
                            // After 4 more bits comes the 13-bit frame length, which counts the 7
                            // header bytes and the 2 CRC bytes. E.g. a length of 371 without CRC
                            // leaves a 364-byte payload.
                            int sampleSize = this.headerBits.readBits(13) - 7;
                            if (this.hasCrc) {
                                sampleSize -= 2;
                            }
                            SampleOutput sampleOutput2 = this.outputTrack;
                            long j = this.frameDurationUs;
                            this.state = 4;
                            this.bytesRead = 0;
                            this.currentTrack = sampleOutput2;
                            this.sampleDurationUs = j;
                            this.remainingSampleBytes = sampleSize;
                        }
                        continue;
                    }
                    // Any other state (4) copies payload bytes straight from data into
                    // currentTrack until bytesRead reaches remainingSampleBytes.
                    int min = Math.min(bytesLeft, this.remainingSampleBytes - this.bytesRead);
                    this.currentTrack.appendData(min, data);
                    int read = this.bytesRead += min;
                    int sampleBytes = this.remainingSampleBytes;
                    if (read != sampleBytes) {
                        continue;
                    }
                    long timestamp = this.timestampUs;
                    // Without a timestamp, the appended bytes are not committed. With one, the
                    // commit is made and the timestamp advances by one frame, or by 0 after a tag.
                    if (timestamp != -9223372036854775807L) {
                        this.currentTrack.commitSample(timestamp, 1, sampleBytes, 0, null);
                        this.timestampUs += this.sampleDurationUs;
                    }
                } else {
                    if (bytesLeft == 0) {
                        continue;
                    }
                    BitReader bits = this.headerBits;
                    // Peeks at the third header byte without advancing, so state 3 reads it again
                    // as part of the header.
                    bits.data[0] = data.data[position];
                    bits.setBitPosition(2);
                    int sampleRateIndex = this.headerBits.readBits(4);
                    int lockedIndex = this.lockedSampleRateIndex;
                    // The first accepted frame locks mpegVersion and the rate index. A rate that
                    // differs from an earlier lock sends the scan back to state 0.
                    if (lockedIndex == -1 || sampleRateIndex == lockedIndex) {
                        if (!this.hasFirstFrameId) {
                            this.hasFirstFrameId = true;
                            this.lockedMpegVersion = this.mpegVersion;
                            this.lockedSampleRateIndex = sampleRateIndex;
                        }
                        this.state = 3;
                        this.bytesRead = 0;
                        continue;
                    }
                    this.hasFirstFrameId = false;
                }
                // Reached after a completed sample or a rejected first frame: return to scanning.
                this.state = 0;
                this.bytesRead = 0;
                this.syncWord = 256;
                continue;
            }
            // Scan for an ADTS sync word or the start of an ID3 tag.
            byte[] bytes = data.data;
            while (position < limit) {
                int next = position + 1;
                int currentByte = bytes[position] & 0xff;
                syncFound:
                {
                    notSync:
                    {
                        // After a 0xFF byte, a byte with its top four bits set and both layer bits
                        // zero completes a sync word. The 0xfff6 mask leaves bit 3 (version) and
                        // bit 0 (CRC) free, so 0xF1 and 0xF9 both match.
                        if (this.syncWord == 512 && (((byte) currentByte & 0xff | 0xff00) & 0xfff6) == 65520) {
                            // Unless a frame was already locked, check the candidate against the following frame.
                            accepted:
                            {
                                if (!this.hasFirstFrameId) {
                                    // syncPosition is the 0xFF byte. The reads below move
                                    // data.position, which is put back afterwards because the loop
                                    // tracks its own position.
                                    int syncPosition = next - 2;
                                    data.setPosition(syncPosition + 1);
                                    if (data.limit - data.position < 1) {
                                        break notSync;
                                    }
                                    data.readBytes(this.headerBits.data, 0, 1);
                                    this.headerBits.setBitPosition(4);
                                    int version = this.headerBits.readBits(1);
                                    int lockedVersion = this.lockedMpegVersion;
                                    if (lockedVersion != -1 && version != lockedVersion) {
                                        break notSync;
                                    }
                                    // With a rate already locked, the third byte must carry the
                                    // same index. If that byte is not yet in this packet, the
                                    // candidate is accepted unchecked.
                                    if (this.lockedSampleRateIndex != -1) {
                                        if (data.limit - data.position < 1) {
                                            break accepted;
                                        }
                                        data.readBytes(this.headerBits.data, 0, 1);
                                        this.headerBits.setBitPosition(2);
                                        if (this.headerBits.readBits(4) != this.lockedSampleRateIndex) {
                                            break notSync;
                                        }
                                        data.setPosition(syncPosition + 2);
                                    }
                                    // With 4 more bytes available, the 13-bit frame length at bit
                                    // 14 of bytes 2 to 5 gives where the next frame should start.
                                    // A length under 7 cannot even hold a header.
                                    if (data.limit - data.position >= 4) {
                                        data.readBytes(this.headerBits.data, 0, 4);
                                        this.headerBits.setBitPosition(14);
                                        int frameSize = this.headerBits.readBits(13);
                                        if (frameSize < 7) {
                                            break notSync;
                                        }
                                        byte[] buffer = data.data;
                                        int dataLimit = data.limit;
                                        int nextFramePosition = syncPosition + frameSize;
                                        // If that position lies in this packet, it must hold 0xFF
                                        // followed by a sync byte with the same version bit, or
                                        // the HEADER_MAGIC bytes. A position at or past the limit,
                                        // or a follow-up byte cut off by the limit, is accepted.
                                        if (nextFramePosition < dataLimit) {
                                            byte first = buffer[nextFramePosition];
                                            if (first == -1) {
                                                if (++nextFramePosition != dataLimit) {
                                                    byte second = buffer[nextFramePosition];
                                                    if (((second & 0xff | 0xff00) & 0xfff6) != 65520
                                                            || (second & 8) >> 3 != version) {
                                                        break notSync;
                                                    }
                                                }
                                            } else {
                                                if (first != 73) {
                                                    break notSync;
                                                }
                                                int afterFirst = nextFramePosition + 1;
                                                if (afterFirst != dataLimit) {
                                                    if (buffer[afterFirst] != 68) {
                                                        break notSync;
                                                    }
                                                    nextFramePosition += 2;
                                                    if (nextFramePosition != dataLimit && buffer[nextFramePosition] != 51) {
                                                        break notSync;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Bit 3 gives the version, and a clear bit 0 means a CRC follows the
                            // header.
                            this.mpegVersion = (currentByte & 8) >> 3;
                            this.hasCrc = 1 == (currentByte & 1 ^ 1);
                            // Only a stream with no locked first frame goes through the state 1
                            // rate check.
                            this.state = !this.hasFirstFrameId ? 1 : 3;
                            this.bytesRead = 0;
                            break syncFound;
                        }
                    }
                    int syncWord = this.syncWord;
                    // A byte extends a partial match by OR with syncWord: 256|0xFF is 511, 256|73
                    // is 329, 768|68 is 836, and 1024|51 is 1075.
                    int combined = currentByte | syncWord;
                    if (combined == 329) {
                        this.syncWord = 768;
                        position = next;
                        continue;
                    }
                    if (combined == 511) {
                        this.syncWord = 512;
                        position = next;
                        continue;
                    }
                    if (combined == 836) {
                        this.syncWord = 1024;
                        position = next;
                        continue;
                    }
                    if (combined != 1075) {
                        // A byte that breaks a partial match is scanned again from the idle state,
                        // since it may start a match itself. E.g. with 0xFF 0xFF 0xF1, the sync is
                        // found at the second 0xFF.
                        if (syncWord != 256) {
                            this.syncWord = 256;
                            next--;
                            position = next;
                            continue;
                        }
                        position = next;
                        continue;
                    }
                    // The whole magic has been seen, so state 2 reads the rest of the 10-byte tag
                    // header.
                    this.state = 2;
                    this.bytesRead = 3;
                    this.remainingSampleBytes = 0;
                    this.id3Buffer.setPosition(0);
                }
                // Resumes after the sync or magic byte; the state handlers take over on the next
                // pass of readLoop.
                data.setPosition(next);
                continue readLoop;
            }
            // No match in the rest of the packet; syncWord keeps any partial match for the next
            // call.
            data.setPosition(position);
        }
    }

    @Override
    public final void createTracks(SampleOutputFactory extractorOutput, TrackIdSource idGenerator) {
        idGenerator.nextId();
        idGenerator.ensureInitialized();
        this.formatId = idGenerator.formatId;
        idGenerator.ensureInitialized();
        // The audio track takes the first id's track number. formatId is kept for the format that
        // consume builds later.
        this.outputTrack = extractorOutput.createTrack(idGenerator.trackId, 1);
        this.currentTrack = this.outputTrack;
        // With allowId3, tags go to a second track with an application/id3 format. Otherwise tags
        // are still parsed and handed to a NoOpSampleOutput.
        if (this.allowId3) {
            idGenerator.nextId();
            idGenerator.ensureInitialized();
            this.id3Track = extractorOutput.createTrack(idGenerator.trackId, 5);
            TrackFormatBuilder builder = new TrackFormatBuilder();
            idGenerator.ensureInitialized();
            builder.id = idGenerator.formatId;
            builder.mimeType = "application/id3";
            this.id3Track.setFormat(new TrackFormat(builder));
            return;
        }
        this.id3Track = new NoOpSampleOutput();
    }

    @Override
    public final void packetStarted(long timestamp, int flags) {
        // The sentinel leaves the running timestamp, which advances per frame, in place.
        if (timestamp != -9223372036854775807L) {
            this.timestampUs = timestamp;
        }
    }
}
