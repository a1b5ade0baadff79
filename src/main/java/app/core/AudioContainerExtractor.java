/*
 * Detects which of three stream formats a paged audio container holds, then drives the chosen
 * ContainerReader through a state machine. sniff and the first read both call
 * sniffAndSelectReader, which peeks the first page and stores the matching reader. init must
 * supply the ExtractorOutput before read is called. The first read wires a single track into the
 * reader; later calls each parse headers, serve a seek request or emit one payload packet. seek
 * clears the page parser and then either resets the reader or starts a seek toward a sample
 * target.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/** {@link Extractor} that picks a stream reader from the first page header and feeds it packets. */
public final class AudioContainerExtractor implements Extractor {

    public ExtractorOutput output;
    /**
     * Set once the track has been created and handed to the reader, so the setup in read runs a
     * single time.
     */
    public boolean initialized;

    /**
     * Chosen by sniffAndSelectReader; stays null until a format matches.
     */
    public ContainerReader reader;

    @Override
    public final boolean sniff(ExtractorInput2 input) throws EOFException {
        try {
            return sniffAndSelectReader(input);
        } catch (RecoverableIoException e) {
            // Treat as non-matching format.
            return false;
        }
    }

    @EnsuresNonNullIf(result = true, expression = "streamReader")
    public final boolean sniffAndSelectReader(ExtractorInput2 input)
            throws EOFException, RecoverableIoException {
        ContainerHeader extendedHeader = new ContainerHeader();
        // The page header must read successfully and have flag bit value 2 set; otherwise no
        // reader is chosen.
        if (extendedHeader.read(input, true) && (extendedHeader.flags & 2) == 2) {
            // At most 8 bytes are peeked, fewer when headerSize is smaller; for example,
            // headerSize 5 gives a 5-byte scratch buffer.
            int bytesToSearch = Math.min(extendedHeader.headerSize, 8);
            ParsableByteArray scratch = new ParsableByteArray(bytesToSearch);
            input.readOptional(scratch.data, 0, bytesToSearch, false);
            // Each check consumes bytes from scratch, so the position is rewound to 0 before every
            // check. The first match wins, so the order of the checks matters.
            scratch.setPosition(0);
            // This check needs at least 5 readable bytes: one marker byte plus a 4-byte value.
            if (scratch.limit - scratch.position >= 5
                    && scratch.readUnsignedByte() == 127
                    && scratch.readUnsignedInt() == 1_179_402_563) {
                reader = new ReaderOne();
                return true;
            }
            scratch.setPosition(0);
            // A RecoverableIoException from this check is caught and treated as a mismatch, so the
            // third check still runs.
            try {
                if (BitstreamChecker.check(1, scratch, true)) {
                    reader = new ReaderTwo();
                    return true;
                }
            } catch (RecoverableIoException e) {
                // Not this format; try the next one.
            }
            scratch.setPosition(0);
            if (ReaderThree.check(scratch, ReaderThree.SIGNATURE)) {
                reader = new ReaderThree();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException {
        // init must have been called before the first read.
        Preconditions.checkNotNull(output);
        ContainerReader reader = this.reader;
        int result = 0;
        // When sniff was never called on this extractor, the reader is chosen here, and finding no
        // match ends extraction with a recoverable error.
        if (reader == null) {
            ExtractorInput2 peekInput = (ExtractorInput2) input;
            if (!sniffAndSelectReader(peekInput)) {
                throw RecoverableIoException.wrapRecoverable("Failed to determine bitstream type", null);
            }
            // Rewinding the peek position lets the reader re-read the bytes that sniffing
            // consumed.
            peekInput.peekPosition = 0;
        }
        // One-time setup: a single track with id 0 is declared and tracks are ended before the
        // reader gets the output and the track and is reset.
        if (!initialized) {
            TrackOutput track = output.track(/* id= */ 0, 1);
            output.endTracks();
            ContainerReader selected = this.reader;
            selected.extractorOutput = output;
            selected.trackOutput = track;
            selected.reset(true);
            initialized = true;
        }
        ContainerReader current = this.reader;
        Preconditions.checkNotNull(current.trackOutput);
        int sdkInt = AndroidVersion.sdkInt;
        // States: 0 = reading headers, 1 = skipping to the payload, 2 = reading payload, 3 = ended.
        int state = current.state;
        if (state == 0) {
            while (true) {
                PacketReader packetReader = current.packetReader;
                ExtractorInput2 peekInput = (ExtractorInput2) input;
                // When no further packet can be read while parsing headers, the loop exits and the
                // reader is marked ended below.
                if (!packetReader.readPacket(peekInput)) {
                    break;
                }
                long position = peekInput.position;
                long payloadStart = current.payloadStartPosition;
                // packetLength is the byte span from the last payload start. It stays positive for
                // the first non-header packet, so state 2 emits that packet before reading a new
                // one.
                current.packetLength = position - payloadStart;
                // readHeader returns true while more header packets follow; the payload start then
                // moves past the packet just read.
                if (current.readHeader(current.packetReader.packet, payloadStart, current.setupData)) {
                    current.payloadStartPosition = peekInput.position;
                    continue;
                }
                MediaFormat format = (MediaFormat) current.setupData.format;
                current.sampleRate = format.sampleRate;
                // The format goes to the track only once, even if the headers are parsed again
                // after a reset.
                if (!current.formatSet) {
                    current.trackOutput.format(format);
                    current.formatSet = true;
                }
                Seeker seeker = (Seeker) current.setupData.seeker;
                if (seeker != null) {
                    current.seeker = seeker;
                } else {
                    long length = peekInput.length;
                    // A length of -1 means the input size is unknown, so an unseekable seeker is
                    // used.
                    if (length == -1L) {
                        current.seeker = new UnseekableSeeker(null);
                    } else {
                        ContainerHeader header = current.packetReader.header;
                        // Flag bit value 4 on the current page is passed on as the last-page
                        // marker, and the page size is extraSize plus headerSize.
                        boolean lastPage = (header.flags & 4) != 0;
                        current.seeker = new DefaultSeeker(current, current.payloadStartPosition, length,
                                header.extraSize + header.headerSize, header.granulePosition, lastPage);
                    }
                }
                current.state = 2;
                // Resize the packet buffer to the default capacity unless it holds more data.
                PacketReader headerReader = current.packetReader;
                ParsableByteArray packet = headerReader.packet;
                byte[] data = packet.data;
                // A buffer of exactly 65025 bytes is kept. Otherwise it is copied to at least that
                // size without losing data; for example, limit 70000 gives a 70000-byte copy.
                if (data.length == 65025) {
                    return result;
                }
                byte[] resized = Arrays.copyOf(data, Math.max(65025, packet.limit));
                packet.setData(headerReader.packet.limit, resized);
                return result;
            }
        } else {
            if (state == 1) {
                // Skips forward by the saved payload start offset, then continues in state 2.
                long payloadStart = current.payloadStartPosition;
                ((ExtractorInput2) input).skipFully((int) payloadStart);
                current.state = 2;
                return result;
            }
            // Any other state, such as 3 after the end, keeps returning -1.
            if (state != 2) {
                return -1;
            }
            Seeker seeker = current.seeker;
            ExtractorInput2 peekInput = (ExtractorInput2) input;
            long seekResult = seeker.read(peekInput);
            // A non-negative result is a byte position; returning 1 tells the caller to reposition
            // the input there.
            if (seekResult >= 0L) {
                seekPosition.position = seekResult;
                return 1;
            }
            // Results below -1 encode a sample position as -(position + 2); for example, -7
            // becomes 5. A result of -1 carries nothing.
            if (seekResult < -1L) {
                current.onSeek(-(seekResult + 2L));
            }
            // The seek map is published only once.
            if (!current.seekMapSet) {
                SeekMap seekMap = current.seeker.createSeekMap();
                Preconditions.checkNotNull(seekMap);
                current.extractorOutput.seekMap(seekMap);
                current.seekMapSet = true;
            }
            if (current.packetLength > 0L || current.packetReader.readPacket(peekInput)) {
                current.packetLength = 0L;
                ParsableByteArray packet = current.packetReader.packet;
                long duration = current.getPayloadDuration(packet);
                if (duration >= 0L) {
                    long position = current.currentPosition;
                    // After a seek, packets that end before targetPosition are dropped. The first
                    // packet that reaches it clears the target to -1, so every later packet
                    // passes.
                    if (position + duration >= current.targetPosition) {
                        // The timestamp comes from the running sample count; for example, position
                        // 96000 at 48000 Hz gives 2000000 us.
                        long timeUs = position * 1000000L / current.sampleRate;
                        current.trackOutput.sampleData(packet, packet.limit);
                        current.trackOutput.sampleMetadata(timeUs, 1, packet.limit, 0, null);
                        current.targetPosition = -1L;
                    }
                }
                current.currentPosition += duration;
                return result;
            }
        }
        // Reached when no packet can be read in state 0 or 2; the reader is then marked ended.
        current.state = 3;
        return -1;
    }

    @Override
    public final void seek(long position, long timeUs) {
        ContainerReader reader = this.reader;
        if (reader != null) {
            PacketReader packetReader = reader.packetReader;
            ContainerHeader header = packetReader.header;
            // Clearing the page header and the packet buffer makes the next readPacket start on a
            // fresh page at the new input position.
            header.flags = 0;
            header.granulePosition = 0L;
            header.segmentCount = 0;
            header.extraSize = 0;
            header.headerSize = 0;
            packetReader.packet.reset(0);
            packetReader.segmentIndex = -1;
            packetReader.populated = false;
            // Seeking to the start resets the reader, passing true only while no seek map has been
            // sent.
            if (position == 0L) {
                reader.reset(!reader.seekMapSet);
            } else if (reader.state != 0) {
                long target = reader.targetPosition = reader.sampleRate * timeUs / 1000000L;
                Seeker seeker = reader.seeker;
                int sdkInt = AndroidVersion.sdkInt;
                seeker.startSeek(target);
                reader.state = 2;
            }
        }
    }
}
