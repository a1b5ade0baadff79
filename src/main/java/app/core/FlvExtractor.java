/*
 * Parses an FLV stream as a four-state machine: read the 9-byte file header and create track
 * readers from its flags, skip to the next tag, read the 11-byte tag header, then read or skip the
 * tag body. sniff only peeks to check the signature, flags and first previous-tag-size. read loops
 * until one tag body goes to a reader, returning 0, or input ends, returning -1, and skipped tags
 * keep the loop going. init must run first, since read checks that output is non-null. A seek map
 * is emitted once, built from the metadata duration or unseekable on the first audio or video tag.
 */
package app.core;

/** Extracts data from the FLV container format. */
public final class FlvExtractor implements Extractor {

    /**
     * Four bytes covers the largest sniff peek.
     */
    public final ParsableByteArray probeBuffer = new ParsableByteArray(4);
    /**
     * The header and tag-header buffers are sized to their fixed lengths, while tagDataBuffer
     * starts empty and grows in readTagDataBuffer.
     */
    public final ParsableByteArray headerBuffer = new ParsableByteArray(9);
    public final ParsableByteArray tagHeaderBuffer = new ParsableByteArray(11);
    public final ParsableByteArray tagDataBuffer = new ParsableByteArray();
    public final MetadataReader metadataReader = new MetadataReader();
    // 1: file header, 2: skipping to tag, 3: tag header, 4: tag data
    public int state = 1;
    public ExtractorOutput output;
    public int tagType;
    public int tagDataSize;
    public long tagTimestampUs;
    public long timeOffsetUs;
    public boolean timeOffsetSet;
    /**
     * Holds the bytes to skip in state 2: the header remainder after the file header, and 4 after
     * each tag body.
     */
    public int pendingSkipBytes;
    /**
     * Becomes true once a seek map has been output, and also stops any further metadata parsing.
     */
    public boolean formatSent;
    public AudioReader audioReader;
    public VideoReader videoReader;

    @Override
    public boolean sniff(ExtractorInput2 input) {
        input.peekOptional(probeBuffer.data, 0, 3, false);
        probeBuffer.setPosition(0);
        // "FLV" signature
        if (probeBuffer.readUnsignedInt24() != 0x464c56) {
            return false;
        }

        // Peeks continue after the earlier ones, so this short holds the version and flags bytes,
        // and every flag bit other than audio 0x04 and video 0x01 must be clear.
        input.peekOptional(probeBuffer.data, 0, 2, false);
        probeBuffer.setPosition(0);
        if ((probeBuffer.readUnsignedShort() & 0xfa) != 0) {
            return false;
        }

        // These 4 bytes are the header size, which is the offset of the first tag's previous-size
        // field.
        input.peekOptional(probeBuffer.data, 0, 4, false);
        probeBuffer.setPosition(0);
        int offset = probeBuffer.readInt();

        // Resets the peek position and skips offset bytes, so the last 4-byte read lands just past
        // the header, where the value must be 0.
        input.peekPosition = 0;
        input.skipOptional(offset, false);

        input.peekOptional(probeBuffer.data, 0, 4, false);
        probeBuffer.setPosition(0);
        return probeBuffer.readInt() == 0;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void seek(long time, long position) {
        // A seek to time 0 restarts from the file header and learns the timestamp offset again,
        // while any other seek expects the input to sit at a tag header.
        if (time == 0) {
            state = 1;
            timeOffsetSet = false;
        } else {
            state = 3;
        }
        pendingSkipBytes = 0;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) throws RecoverableIoException {
        Preconditions.checkNotNull(output);

        while (true) {
            switch (state) {
                case 1:
                    if (!((ExtractorInput2) input).readOptional(headerBuffer.data, 0, 9, true)) {
                        return -1;
                    }

                    headerBuffer.setPosition(0);
                    // Skips the three signature bytes and the version byte to reach the flags.
                    headerBuffer.skipBytes(4);
                    int flags = headerBuffer.readUnsignedByte();
                    boolean hasVideo = (flags & 0x01) != 0;
                    boolean hasAudio = (flags & 0x04) != 0;
                    // Readers are created only once, so a second header pass after a seek to 0
                    // reuses them.
                    if (hasAudio && audioReader == null) {
                        audioReader = new AudioReader(output.track(8, 1));
                    }
                    if (hasVideo && videoReader == null) {
                        videoReader = new VideoReader(output.track(9, 2));
                    }
                    output.endTracks();
                    // The header-size field counts the 9 header bytes, so subtracting 5 leaves the
                    // extra header bytes plus the 4-byte first previous-tag-size; for example, an
                    // offset of 9 gives 4 bytes to skip.
                    pendingSkipBytes = headerBuffer.readInt() - 5;
                    state = 2;
                    break;
                case 2:
                    ((ExtractorInput2) input).skipFully(pendingSkipBytes);
                    pendingSkipBytes = 0;
                    state = 3;
                    break;
                case 3:
                    if (!((ExtractorInput2) input).readOptional(tagHeaderBuffer.data, 0, 11, true)) {
                        return -1;
                    }

                    tagHeaderBuffer.setPosition(0);
                    tagType = tagHeaderBuffer.readUnsignedByte();
                    // The tag header holds a 1-byte type, a 24-bit body size, a 24-bit timestamp
                    // with an extended high byte, and 3 stream-id bytes that are skipped.
                    tagDataSize = tagHeaderBuffer.readUnsignedInt24();
                    tagTimestampUs = tagHeaderBuffer.readUnsignedInt24();
                    // The extended byte becomes bits 24 to 31, and milliseconds are turned into
                    // microseconds; for example, low bits 0x000064 with extended byte 0 give 100
                    // ms, or 100000 us.
                    tagTimestampUs = (tagHeaderBuffer.readUnsignedByte() << 24 | tagTimestampUs) * 1000L;
                    tagHeaderBuffer.skipBytes(3);
                    state = 4;
                    break;
                case 4:
                    boolean wasConsumed = false;
                    boolean wasRead = true;
                    // -9223372036854775807L marks an unset time.
                    long timestampUs = timeOffsetSet ? tagTimestampUs + timeOffsetUs :
                            metadataReader.durationUs == -9223372036854775807L ? 0 : tagTimestampUs;
                    // Once the offset is learned it is added to each timestamp; before that the
                    // timestamp is 0 when metadata gave no duration, else the raw tag time. Types
                    // 8, 9 and 18 are the FLV audio, video and script-data tags, and 8 and 9 match
                    // the track ids made from the header.
                    if (tagType == 8 && audioReader != null) {
                        if (!formatSent) {
                            // With no metadata seek map yet, the first audio or video tag emits an
                            // unseekable map of unknown duration.
                            output.seekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
                            formatSent = true;
                        }
                        ParsableByteArray data = readTagDataBuffer((ExtractorInput2) input);
                        audioReader.consumeHeader(data);
                        wasConsumed = audioReader.consumeTimestamp(timestampUs, data);
                    } else if (tagType == 9 && videoReader != null) {
                        if (!formatSent) {
                            output.seekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
                            formatSent = true;
                        }
                        ParsableByteArray data = readTagDataBuffer((ExtractorInput2) input);
                        wasConsumed = videoReader.consumeHeader(data) && videoReader.consumeTimestamp(timestampUs, data);
                    } else if (tagType == 18 && !formatSent) {
                        // Metadata is parsed only until a seek map has been sent, and a known
                        // duration yields a seek map built from the keyframe positions and times.
                        metadataReader.consume(timestampUs, readTagDataBuffer((ExtractorInput2) input));
                        long durationUs = metadataReader.durationUs;
                        if (durationUs != -9223372036854775807L) {
                            output.seekMap(new MetadataSeekMap(durationUs, metadataReader.keyframePositions, metadataReader.keyframeTimesUs));
                            formatSent = true;
                        }
                    } else {
                        ((ExtractorInput2) input).skipFully(tagDataSize);
                        // Unknown types, and audio or video tags with no reader, are skipped, and
                        // the loop moves on to the next tag instead of returning.
                        wasRead = false;
                    }
                    // On the first consumed sample with no known duration, the offset becomes
                    // minus that tag's time, so it maps to 0; for example, a first tag at 5000000
                    // us gives an offset of -5000000.
                    if (!timeOffsetSet && wasConsumed) {
                        timeOffsetSet = true;
                        timeOffsetUs = metadataReader.durationUs == -9223372036854775807L ? -tagTimestampUs : 0;
                    }
                    // Each tag body is followed by a 4-byte previous-tag-size field, which state 2
                    // skips.
                    pendingSkipBytes = 4;
                    state = 2;
                    if (wasRead) {
                        return 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public ParsableByteArray readTagDataBuffer(ExtractorInput2 input) {
        // Grows to at least double the current capacity when the body doesn't fit, and otherwise
        // reuses the array. The limit then hides any bytes past this tag's body from the readers.
        if (tagDataSize > tagDataBuffer.data.length) {
            tagDataBuffer.reset(0, new byte[Math.max(tagDataBuffer.data.length * 2, tagDataSize)]);
        } else {
            tagDataBuffer.setPosition(0);
        }
        tagDataBuffer.setLimit(tagDataSize);
        input.readOptional(tagDataBuffer.data, 0, tagDataSize, false);
        return tagDataBuffer;
    }
}
