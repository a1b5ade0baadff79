/*
 * Parses a WAV header from a BinaryReader. It checks the RIFF and WAVE tags, then walks the file
 * chunk by chunk, keeping the last fmt chunk and skipping any other, until it reaches the data
 * chunk. It stops there with the stream at the first sample, pairing the format with the data
 * chunk's size.
 */
package app.core;

import java.io.IOException;

/**
 * The header of a WAV file, read up to the start of its samples.
 */
public final class WavReader {
    public final WavFormat format;
    /**
     * Bytes of samples in the data chunk; negative when the header gives no size.
     */
    public final long dataSize;

    public WavReader(WavFormat format, long dataSize) {
        this.format = format;
        this.dataSize = dataSize;
    }

    public static final class Factory {
        /**
         * Reads the RIFF header and the chunks before "data"; the stream is left at the first
         * sample.
         */
        public static WavReader read(BinaryReader reader) throws IOException {
            if (!reader.readTag().equals("RIFF")) {
                throw new IOException("Not a RIFF file");
            }
            // The RIFF size is read only to move past it; its value is not checked.
            reader.readInt();
            if (!reader.readTag().equals("WAVE")) {
                throw new IOException("Not a WAVE file");
            }
            WavFormat format = null;
            // Each round reads one chunk header; unknown chunks such as LIST are skipped whole.
            while (true) {
                String tag = reader.readTag();
                long size = reader.readInt();
                if (tag.equals("data")) {
                    if (format == null) {
                        throw new IOException("No fmt chunk before data");
                    }
                    // 0xFFFFFFFF, written while the length is not known yet, reads as -1
                    return new WavReader(format, (int) size);
                }
                // Chunks are padded to an even length, so a size of 17 skips 18 bytes and a size
                // of 16 skips 16.
                long skip = size + (size & 1);
                if (tag.equals("fmt ")) {
                    int formatCode = reader.readUnsignedShort();
                    int channels = reader.readUnsignedShort();
                    long sampleRate = reader.readInt();
                    reader.readInt(); // bytes a second
                    int blockAlign = reader.readUnsignedShort();
                    int bitsPerSample = reader.readUnsignedShort();
                    format = new WavFormat(formatCode, channels, sampleRate, blockAlign, bitsPerSample);
                    // Subtracts the 16 bytes just read, so only extra fmt bytes and padding
                    // remain; a size of 18 leaves 2 to skip.
                    skip -= 16;
                }
                // Skips one byte at a time through the underlying stream and throws EOFException
                // if the stream ends before the chunk does.
                for (; skip > 0; skip--) {
                    if (reader.input.read() < 0) {
                        throw new java.io.EOFException();
                    }
                }
            }
        }
    }
}
