/*
 * Wraps a byte array so that it is compared and hashed by its contents instead of by array
 * identity.
 */
package app.core;

import java.util.Arrays;

public final class ByteArrayHolder {

    public final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteArrayHolder) obj).bytes);
    }

    @Override
    public final int hashCode() {
        // Adds 31 to the content hash. For bytes {1}, Arrays.hashCode gives 31 * 1 + 1 = 32, and
        // the result is 63. A null array hashes to 31.
        return Arrays.hashCode(this.bytes) + 31;
    }
}
