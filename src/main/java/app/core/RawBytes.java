/*
 * Holds the given byte array reference as it is, with no copy and no checks.
 */
package app.core;

public final class RawBytes {
    public final byte[] bytes;

    public RawBytes(byte[] bArr) {
        this.bytes = bArr;
    }
}
