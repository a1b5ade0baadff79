/*
 * Reads a bounded span of a DataReader through a peek buffer. Peeks pull bytes from the source
 * into buffer and move the peek cursor bufferPosition without consuming them. readFully and
 * skipFully first take bytes from the front of that buffer, shift the rest down through
 * updatePeekBuffer, then read the source for whatever is still missing. position advances only on
 * consumed bytes. Every source read goes through readFromSource, which checks for thread
 * interruption and turns an early end of input into EOFException.
 */
package app.core;

import java.io.EOFException;
import java.util.Arrays;

public final class BufferedInputReader {
    public long position;
    public final DataReader source;
    public static final byte[] skipBuffer = new byte[4096];
    public final long length;
    /**
     * Bytes 0 to bufferLength are peeked but not yet consumed; the array grows on demand and can
     * shrink after consumption.
     */
    public byte[] buffer = new byte[65536];
    public int bufferLength = 0;
    public int bufferPosition = 0;

    public BufferedInputReader(DataReader source, long position, long length) {
        this.source = source;
        this.position = position;
        this.length = length;
    }

    public final boolean advancePeekPosition(int count) throws EOFException, InterruptedException {
        int end = this.bufferPosition + count;
        int capacity = this.buffer.length;
        if (end > capacity) {
            int sdkInt = PlatformInfo.SDK_INT;
            // Example: capacity 65536 and end 70000 give max(135536, min(131072, 594288)) =
            // 135536, so growth always leaves at least 64 KiB past end.
            int newCapacity = Math.max(65536 + end, Math.min(capacity + capacity, end + 524288));
            this.buffer = Arrays.copyOf(this.buffer, newCapacity);
        }
        // Bytes already held past the cursor count toward the request, so only the rest is read,
        // written at bufferPosition + peeked.
        int peeked = Math.min(this.bufferLength - this.bufferPosition, count);
        while (peeked < count) {
            peeked = readFromSource(this.buffer, this.bufferPosition, count, peeked, false);
            if (peeked == -1) {
                return false;
            }
        }
        int newPosition = this.bufferPosition + count;
        this.bufferPosition = newPosition;
        this.bufferLength = Math.max(this.bufferLength, newPosition);
        return true;
    }

    public final void peekFully(byte[] target, int offset, int count) throws EOFException, InterruptedException {
        if (advancePeekPosition(count)) {
            System.arraycopy(this.buffer, this.bufferPosition - count, target, offset, count);
        }
    }

    /**
     * Consumes from the start of the peek buffer, not from the peek cursor, so bytes peeked
     * earlier are returned first.
     */
    public final boolean readFully(byte[] target, int offset, int count, boolean allowEndOfInput) throws EOFException, InterruptedException {
        int read;
        int buffered = this.bufferLength;
        if (buffered == 0) {
            read = 0;
        } else {
            read = Math.min(buffered, count);
            System.arraycopy(this.buffer, 0, target, offset, read);
            updatePeekBuffer(read);
        }
        while (read < count && read != -1) {
            read = readFromSource(target, offset, count, read, allowEndOfInput);
        }
        if (read != -1) {
            this.position += read;
        }
        return read != -1;
    }

    public final void skipFully(int count) throws EOFException, InterruptedException {
        int skipped = Math.min(this.bufferLength, count);
        updatePeekBuffer(skipped);
        // Each pass asks for at most 4096 more bytes: skipping 10000 unbuffered bytes requests
        // 4096, 4096, then 1808.
        while (skipped < count && skipped != -1) {
            byte[] scratch = skipBuffer;
            // Negative offset keeps every chunk at the start of the scratch buffer.
            skipped = readFromSource(scratch, -skipped, Math.min(count, skipped + 4096), skipped, false);
        }
        if (skipped != -1) {
            this.position += skipped;
        }
    }

    public final int readFromSource(byte[] target, int offset, int count, int alreadyRead, boolean allowEndOfInput) throws EOFException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        int read = this.source.read(target, offset + alreadyRead, count - alreadyRead);
        if (read == -1) {
            if (alreadyRead != 0 || !allowEndOfInput) {
                throw new EOFException();
            }
            return -1;
        }
        return alreadyRead + read;
    }

    /**
     * Drops consumed bytes from the front, moves the rest to index 0 and resets the cursor. If
     * more than 512 KiB of capacity would sit unused, an array of remaining + 64 KiB replaces it:
     * 1000 bytes left in a 655360-byte buffer yield a 66536-byte buffer.
     */
    public final void updatePeekBuffer(int consumed) {
        int remaining = this.bufferLength - consumed;
        this.bufferLength = remaining;
        this.bufferPosition = 0;
        byte[] oldBuffer = this.buffer;
        byte[] newBuffer = remaining < oldBuffer.length - 524288 ? new byte[remaining + 65536] : oldBuffer;
        System.arraycopy(oldBuffer, consumed, newBuffer, 0, remaining);
        this.buffer = newBuffer;
    }
}
