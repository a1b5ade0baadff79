/*
 * Decodes little-endian binary data from one input stream: 4-character tags, signed and unsigned
 * 16-bit values, unsigned 32-bit values widened to long, and 64-bit doubles. Each read consumes
 * bytes in order, so calls must follow the data's layout. An early end of stream throws
 * EOFException.
 */
package app.core;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads little-endian values from a file stream.
public final class BinaryReader implements Closeable {
    /**
     * Scratch array for readTag, allocated on first use and reused afterwards.
     */
    public byte[] buffer;
    public final InputStream input;

    public BinaryReader(FileInputStream fileInputStream) {
        this.input = fileInputStream;
    }

    public final String readTag() throws IOException {
        byte[] current = this.buffer;
        if (current == null || current.length < 4) {
            this.buffer = new byte[4];
        }
        byte[] target = this.buffer;
        int length = 4;
        // read may fill fewer bytes than asked, so this loops until all 4 are in place, writing at
        // offset 4 - length.
        while (length > 0) {
            int count = this.input.read(target, 4 - length, length);
            if (-1 == count) {
                throw new EOFException();
            }
            length -= count;
        }
        return new String(this.buffer, 0, 4, kotlin.text.Charsets.UTF_8);
    }

    public final double readDouble() throws IOException {
        InputStream inputStream = this.input;
        byte[] bytes = new byte[8];
        for (int index = 0; index < 8; index++) {
            bytes[index] = (byte) readByte(inputStream);
        }
        long low = readIntAt(0, bytes);
        // Bytes 0-3 form the low word. The mask stops low's sign extension from spoiling the high
        // word before the 64 bits are turned into a double.
        return Double.longBitsToDouble(((long) readIntAt(4, bytes) << 32) + (low & 4294967295L));
    }

    public final short readShort() throws IOException {
        InputStream inputStream = this.input;
        // The cast keeps the sign: bytes FF FF give -1, where readUnsignedShort gives 65535.
        return (short) (((readByte(inputStream) & 255) << 0) + ((readByte(inputStream) & 255) << 8));
    }

    @Override
    public final void close() throws IOException {
        this.input.close();
    }

    public final long readInt() throws IOException {
        int byte0 = this.input.read();
        int byte1 = this.input.read();
        int byte2 = this.input.read();
        long byte3 = this.input.read();
        // Any -1 makes the OR negative, so an end of stream anywhere in the 4 bytes throws.
        if ((byte0 | byte1 | byte2 | byte3) < 0L) {
            throw new EOFException();
        }
        // byte3 is a long, so the result is unsigned: bytes 01 00 00 80 give 2147483649.
        return (byte3 << 24) + (byte2 << 16) + (byte1 << 8) + byte0;
    }

    public final int readUnsignedShort() throws IOException {
        InputStream inputStream = this.input;
        return ((readByte(inputStream) & 255) << 0) + ((readByte(inputStream) & 255) << 8);
    }

    // one byte of the stream; the end of the stream is an EOFException
    private static int readByte(InputStream input) throws IOException {
        int b = input.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    // the little-endian int at offset in bytes
    private static int readIntAt(int offset, byte[] bytes) {
        return (bytes[offset] & 255) | (bytes[offset + 1] & 255) << 8 | (bytes[offset + 2] & 255) << 16 | (bytes[offset + 3] & 255) << 24;
    }
}
