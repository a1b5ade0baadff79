package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

/**
 * Extracts an MP3 duration from a parsed header, caching the first positive value.
 */
public final class Mp3DurationReader {

    public long durationMs;

    /**
     * Reads the duration from the header found in the data written to the buffer,
     * caching the first positive result.
     *
     * @param buffer buffer holding the file data; a flipped duplicate of it is parsed
     * @return Duration in milliseconds, or 0 if unable to parse
     */
    public long readDuration(ByteBuffer buffer) {
        // Once a positive duration is cached the buffer is not parsed again; a 0 result is retried
        // on the next call.
        if (durationMs > 0) return durationMs;
        try {
            // Flipping a duplicate leaves the caller's position and limit untouched while exposing
            // the written bytes.
            ByteBuffer dup = buffer.duplicate();
            ((Buffer) dup).flip();
            BufferDataSource stream = new BufferDataSource(dup);

            NodeContainer mp3File = new ParsedFile(stream, NodeParsers.DEFAULT);
            // Children are parsed lazily while the source is open and parsing has not reached END.
            Iterator iterator = (mp3File.source != null && mp3File.lastParsed != NodeContainer.END ? new LazyNodeList(mp3File.children, mp3File) : mp3File.children).iterator();
            NodeContainer mpegFrame = null;
            while (iterator.hasNext()) {
                ParsedNode node = (ParsedNode) iterator.next();
                if (node instanceof HeaderContainer) {
                    mpegFrame = (HeaderContainer) node;
                    break;
                }
            }
            DurationHeader mpegHeader = null;
            // If no HeaderContainer was found mpegFrame is null; the resulting exception is caught
            // and 0 returned.
            for (Object item : mpegFrame.source != null && mpegFrame.lastParsed != NodeContainer.END ? new LazyNodeList(mpegFrame.children, mpegFrame) : mpegFrame.children) {
                ParsedNode node = (ParsedNode) item;
                if (node instanceof DurationHeader) {
                    mpegHeader = (DurationHeader) node;
                    break;
                }
            }
            // duration is in timescale units; e.g. duration 441000 at timescale 44100 gives 10000
            // ms. Multiplying first keeps sub-second precision.
            durationMs = mpegHeader.duration * 1000L / mpegHeader.timescale;
            return durationMs;
        } catch (RuntimeException | IOException e) {
            return 0L;
        }
    }
}
