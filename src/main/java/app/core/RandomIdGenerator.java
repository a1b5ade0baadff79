/*
 * Builds a 22-character random id from a random UUID. The UUID's 16 bytes are written into a
 * 17-byte buffer, and the first byte is copied into the extra slot. Then the first byte keeps only
 * its low four bits and has versionBits set.
 */
package app.core;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {
    public final static byte versionBits = Byte.parseByte("01110000", 2);
    public final static byte variantMask = Byte.parseByte("00001111", 2);

    public static String next() {
        final UUID uuid = UUID.randomUUID();
        final ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        final byte[] uuidBytes = buffer.array();
        uuidBytes[16] = (byte) (uuidBytes[0]);
        uuidBytes[0] = (byte) ((uuidBytes[0] & variantMask) | versionBits);
        // URL-safe Base64 with no padding or line breaks turns 17 bytes, or 136 bits, into 23
        // characters. Keeping the first 22 drops the last 4 bits.
        return new String(Base64.encode(uuidBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), Charset.defaultCharset()).substring(0, 22);
    }
}
