package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import androidx.emoji2.text.flatbuffer.MetadataList;

/**
 * Reads the emoji metadata stored in the 'meta' table of a font file.
 */
public final class FontMetadataReader {
    /**
     * Works on a duplicate, so the caller's buffer position is not changed, though the content is
     * shared. Throws IOException when no emoji data map is found.
     */
    public static MetadataList readMetadata(MappedByteBuffer buffer) throws IOException {
        ByteBuffer byteBuffer = buffer.duplicate();
        BufferReader reader = new BufferReader(byteBuffer);

        // Skip version field
        reader.skip(4);

        // Read the number of the tables
        int numOfTables = byteBuffer.getShort() & 0xFFFF;
        // Table directory entries are 16 bytes each: tag, checksum, offset and length.
        if (numOfTables > 100) {
            // This is just a sanity check.
            throw new IOException("Cannot read metadata.");
        }

        // Skip searchRange, entrySelect and rangeShift fields
        reader.skip(6);

        long metaOffset = -1;
        for (int i = 0; i < numOfTables; ++i) {
            final int tag = reader.buffer.getInt();
            reader.skip(4);
            final long offset = reader.readUnsignedInt();
            reader.skip(4);

            if (0x6d657461 /* 'meta' in big endian */ == tag) {
                metaOffset = offset;
                break;
            }
        }

        // metaOffset is absolute from the file start, so the reader moves forward by its distance
        // from the current position.
        if (metaOffset != -1) {
            // Read metadata table
            reader.skip((int) (metaOffset - reader.buffer.position()));

            // Skip the first 12 bytes: version, flags and metaDataOffset
            reader.skip(12);

            long dataMapsCount = reader.readUnsignedInt();

            for (int i = 0; i < dataMapsCount; ++i) {
                final int dataTag = reader.buffer.getInt();
                long dataOffset = reader.readUnsignedInt();
                reader.readUnsignedInt(); // dataLength
                if (0x456d6a69 /* 'Emji' in big endian */ == dataTag
                        || 0x656d6a69 /* 'emji' in big endian */ == dataTag) {
                    ((Buffer) byteBuffer).position((int) (metaOffset + dataOffset));
                    MetadataList metadata = new MetadataList();
                    // The emoji metadata payload is little-endian, unlike the big-endian font
                    // headers.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // The data starts with the offset of its root table
                    int rootOffset = byteBuffer.getInt(byteBuffer.position());
                    metadata.__init(byteBuffer.position() + rootOffset, byteBuffer);
                    return metadata;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    public static final class BufferReader {
        public final ByteBuffer buffer;

        public BufferReader(ByteBuffer buffer) {
            this.buffer = buffer;
            this.buffer.order(ByteOrder.BIG_ENDIAN);
        }

        public final void skip(int bytes) {
            ((Buffer) buffer).position(buffer.position() + bytes);
        }

        public final long readUnsignedInt() {
            return buffer.getInt() & 0xFFFFFFFFL;
        }
    }
}
