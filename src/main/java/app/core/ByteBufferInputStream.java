/*
 * Reads the bytes of a list of ByteBuffers in order, as one InputStream. The constructor counts
 * the buffers and loads the first one. Each read takes bytes from the current buffer at position,
 * and advance moves to the next buffer once position reaches the limit. Heap buffers are read
 * through their backing array and direct buffers through their native address.
 */
package app.core;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class ByteBufferInputStream extends InputStream {
    public int bufferCount;
    public int bufferIndex;
    public ByteBuffer currentBuffer;
    public Iterator bufferIterator;
    public byte[] array;
    public int arrayOffset;
    public int position;
    public boolean isArrayBacked;
    public long address;

    public ByteBufferInputStream(ArrayList list) {
        bufferIterator = list.iterator();
        bufferCount = 0;
        for (Object obj : list) {
            bufferCount++;
        }
        // Starts at -1 so that the first nextBuffer call lands on index 0. For an empty list it
        // becomes 0, which equals bufferCount, so every read returns -1.
        bufferIndex = -1;
        if (!nextBuffer()) {
            currentBuffer = BufferConstants.EMPTY_BUFFER;
            bufferIndex = 0;
            position = 0;
            address = 0;
        }
    }

    public final void advance(int i) {
        int pos = position + i;
        position = pos;
        // Example with two buffers: after the last byte of buffer 1, nextBuffer moves bufferIndex
        // to 2, which equals bufferCount, and the stream ends.
        if (pos == currentBuffer.limit()) {
            nextBuffer();
        }
    }

    public final boolean nextBuffer() {
        int index = bufferIndex;
        bufferIndex = index + 1;
        if (!bufferIterator.hasNext()) {
            return false;
        }
        currentBuffer = (ByteBuffer) bufferIterator.next();
        int pos = currentBuffer.position();
        position = pos;
        if (currentBuffer.hasArray()) {
            isArrayBacked = true;
            array = currentBuffer.array();
            arrayOffset = currentBuffer.arrayOffset();
        } else {
            // direct buffer: bytes are read through its native address
            isArrayBacked = false;
            long j = UnsafeAccess.BUFFER_ADDRESS_OFFSET;
            ByteBuffer buffer = currentBuffer;
            long bufferAddress = UnsafeAccess.MEMORY.getLong(j, buffer);
            address = bufferAddress;
            array = null;
        }
        return true;
    }

    @Override
    public final int read() {
        if (bufferIndex == bufferCount) return -1;
        byte b = isArrayBacked ? array[position + arrayOffset] : UnsafeAccess.getByte(position + address);
        advance(1);
        // Masking maps the signed byte to 0 through 255, so a data byte can never read as -1.
        return b & 0xFF;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        if (bufferIndex == bufferCount) return -1;
        // Copies no more than what is left in the current buffer. For example, limit 10, position
        // 7 and len 5 copy 3 bytes and return 3, and the caller must read again to get bytes from
        // the next buffer.
        int limit = currentBuffer.limit();
        int old = position;
        int remaining = limit - old;
        if (len <= remaining) {
            remaining = len;
        }
        if (isArrayBacked) {
            System.arraycopy(array, old + arrayOffset, b, off, remaining);
        } else {
            int savePos = currentBuffer.position();
            ByteBuffer buf = (ByteBuffer) ((Buffer)currentBuffer).position(position);
            currentBuffer.get(b, off, remaining);
            ByteBuffer buf2 = (ByteBuffer) ((Buffer)currentBuffer).position(savePos);
        }
        advance(remaining);
        return remaining;
    }
}
