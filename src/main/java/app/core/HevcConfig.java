/*
 * Parses an HEVC decoder configuration record from a ByteReader into a NAL length size and the
 * parameter-set NAL units. It makes two passes over the arrays. The first pass only sums lengths
 * to size a buffer, and the second rewinds and copies each unit behind a four-byte start code.
 * Reads past the end surface as ArrayIndexOutOfBoundsException and are rethrown as
 * ParserException.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {

    public final List<byte[]> parameterSets;
    public final int nalLengthSize;

    public HevcConfig(int nalLengthSize, List<byte[]> parameterSets) {
        this.parameterSets = parameterSets;
        this.nalLengthSize = nalLengthSize;
    }

    public static HevcConfig parse(ByteReader data) throws ParserException {
        try {
            // The reader must sit at the start of the record, and these fixed header bytes come
            // before the length-size byte.
            data.skipBytes(21);
            // Only the low two bits hold the length size minus one, so the stored size is 1 to 4
            // bytes.
            int lengthSizeMinusOne = data.readUnsignedByte() & 3;
            int numberOfArrays = data.readUnsignedByte();
            // Remembered so the second pass can reread the same arrays.
            int initialPosition = data.position;
            int csdLength = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                // Skips the array's one-byte header.
                data.skipBytes(1);
                // Count of NAL units in this array, each preceded by a two-byte length.
                int numberOfBytes = data.readUnsignedShort();
                for (int j = 0; j < numberOfBytes; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    // Each unit needs its length plus four start-code bytes, so units of 24 and 40
                    // bytes need 72.
                    csdLength += nalUnitLength + 4;
                    data.skipBytes(nalUnitLength);
                }
            }
            // Rewinds to the first array so the copy pass walks the same layout.
            data.setPosition(initialPosition);
            byte[] buffer = new byte[csdLength];
            int bufferPosition = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                data.skipBytes(1);
                int numberOfBytes = data.readUnsignedShort();
                for (int j = 0; j < numberOfBytes; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    System.arraycopy(NalUnits.START_CODE, 0, buffer, bufferPosition, 4);
                    bufferPosition += 4;
                    // Copies straight from the reader's backing array at its current position,
                    // then skips past the copied bytes.
                    System.arraycopy(data.data, data.position, buffer, bufferPosition, nalUnitLength);
                    bufferPosition += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }
            // With no units, parameterSets is null rather than empty; otherwise all units sit in
            // one concatenated array.
            List<byte[]> parameterSets = csdLength == 0 ? null : Collections.singletonList(buffer);
            return new HevcConfig(lengthSizeMinusOne + 1, parameterSets);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ParserException("Error parsing HEVC config", e);
        }
    }
}
