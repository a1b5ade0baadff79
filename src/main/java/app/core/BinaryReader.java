package app.core;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads little-endian values from a file stream.
public final class BinaryReader implements Closeable {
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
        while (length > 0) {
            int count = this.input.read(target, 4 - length, length);
            if (-1 == count) {
                throw new EOFException();
            }
            length -= count;
        }
        return new String(this.buffer, 0, 4, TextEncodings.DEFAULT);
    }

    public final double readDouble() throws IOException {
        InputStream inputStream = this.input;
        byte[] bytes = new byte[8];
        for (int index = 0; index < 8; index++) {
            bytes[index] = (byte) Assertions2.readByte(inputStream);
        }
        long low = Assertions2.readIntAt(0, bytes);
        return Double.longBitsToDouble(((long) Assertions2.readIntAt(4, bytes) << 32) + (low & 4294967295L));
    }

    public final short readShort() throws IOException {
        InputStream inputStream = this.input;
        return (short) (((Assertions2.readByte(inputStream) & 255) << 0) + ((Assertions2.readByte(inputStream) & 255) << 8));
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
        if ((byte0 | byte1 | byte2 | byte3) < 0L) {
            throw new EOFException();
        }
        return (byte3 << 24) + (byte2 << 16) + (byte1 << 8) + byte0;
    }

    public final int readUnsignedShort() throws IOException {
        InputStream inputStream = this.input;
        return ((Assertions2.readByte(inputStream) & 255) << 0) + ((Assertions2.readByte(inputStream) & 255) << 8);
    }
}
