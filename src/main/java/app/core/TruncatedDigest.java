/*
 * Hashes a string's UTF-8 bytes and keeps only the first bitLength bits, right-aligned in the
 * fewest bytes that hold them. Each call runs under the shared lock and takes a fresh digest from
 * createDigest.
 */
package app.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class TruncatedDigest extends DigestBase {
    public final int bitLength;
    public final int digestLength;
    public MessageDigest digest;

    public TruncatedDigest(int digestBitLength) {
        this.bitLength = digestBitLength;
        int i = digestBitLength >> 3;
        // Rounds up to whole bytes: 20 bits gives 2 from the shift plus 1 for the 4 leftover bits,
        // so 3 bytes.
        this.digestLength = (digestBitLength & 7) > 0 ? i + 1 : i;
    }

    public final byte[] hash(String str) {
        synchronized (lock) {
            MessageDigest messageDigest = createDigest();
            this.digest = messageDigest;
            if (messageDigest == null) {
                // With no digest available, an empty array is returned instead of a hash.
                return new byte[0];
            }
            messageDigest.reset();
            this.digest.update(str.getBytes(Charset.forName("UTF-8")));
            byte[] fullDigest = this.digest.digest();
            int length = fullDigest.length;
            int i = this.digestLength;
            if (length > i) {
                length = i;
            }
            byte[] bArr = new byte[length];
            System.arraycopy(fullDigest, 0, bArr, 0, length);
            int i2 = this.bitLength;
            // For 20 bits, the 3 kept bytes form a 24-bit number that is shifted right by 4, so
            // its top 20 bits land in the low bits. They are then written back big-endian.
            if ((i2 & 7) > 0) {
                long j = 0;
                for (int i3 = 0; i3 < length; i3++) {
                    if (i3 > 0) {
                        j <<= 8;
                    }
                    j += bArr[i3] & 255;
                }
                long j2 = j >>> (8 - (i2 & 7));
                for (int i4 = this.digestLength - 1; i4 >= 0; i4--) {
                    bArr[i4] = (byte) (j2 & 255);
                    j2 >>>= 8;
                }
            }
            return bArr;
        }
    }
}
