/*
 * Decodes UTF-8 bytes from a ByteBuffer region into a String, throwing MalformedUtf8Exception on
 * bad or cut-off sequences. It copies plain ASCII directly, then branches on each lead byte to
 * decode 1-, 2-, 3- or 4-byte sequences.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class Utf8Decoder {

    public static final String decode(ByteBuffer buffer, int offset, int size) throws MalformedUtf8Exception {
        // ORing the three values is negative if any one is; e.g. limit 10, offset 4, size 8 gives
        // 10-4-8 = -2 and throws.
        if ((offset | size | (buffer.limit() - offset - size)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", buffer.limit(), offset, size));
        }
        int limit = offset + size;
        // One char per byte is always enough: a 4-byte sequence yields only two chars.
        char[] fastChars = new char[size];
        int charPos = 0;
        // ASCII fast path
        while (offset < limit && (buffer.get(offset) >= 0)) {
            fastChars[charPos] = (char) buffer.get(offset++);
            charPos++;
        }
        while (offset < limit) {
            byte byte1 = buffer.get(offset++);
            if ((byte1 >= 0)) {
                int charPos2 = charPos + 1;
                fastChars[charPos] = (char) byte1;
                charPos = charPos2;
                while (offset < limit && (buffer.get(offset) >= 0)) {
                    fastChars[charPos] = (char) buffer.get(offset++);
                    charPos++;
                }
            } else if ((byte1 < -32)) {
                if (offset >= limit) {
                    throw MalformedUtf8Exception.create();
                }
                byte byte2 = buffer.get(offset++);
                if (byte1 >= -62 && !CommonUtils.isNotContinuation(byte2)) {
                    // E.g. C3 A9: (3 << 6) | 41 = 233, which is 'é'.
                    fastChars[charPos] = (char) (((byte1 & 31) << 6) | (byte2 & 63));
                    charPos++;
                } else {
                    throw MalformedUtf8Exception.create();
                }
            } else if ((byte1 < -16)) {
                // A three-byte lead needs two more bytes within the region.
                if (offset >= limit - 1) {
                    throw MalformedUtf8Exception.create();
                }
                CommonUtils.decodeThreeByteChar(byte1, buffer.get(offset), buffer.get(offset + 1), fastChars, charPos);
                charPos++;
                offset += 2;
            } else {
                // Four-byte sequences need three more bytes and produce a surrogate pair, hence
                // charPos += 2.
                if (offset >= limit - 2) {
                    throw MalformedUtf8Exception.create();
                }
                CommonUtils.decodeSurrogatePair(byte1, buffer.get(offset), buffer.get(offset + 1), buffer.get(offset + 2), fastChars, charPos);
                charPos += 2;
                offset += 3;
            }
        }
        return new String(fastChars, 0, charPos);
    }
}
