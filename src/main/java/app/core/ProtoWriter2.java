/*
 * Closeable writer for numbered fields holding doubles, strings, 32-bit ints, fixed 64-bit longs
 * and byte arrays.
 */
package app.core;

import java.io.Closeable;

public interface ProtoWriter2 extends Closeable {

    void writeDouble(double värde, int fieldNumber);

    void writeString(int fieldNumber, String value);

    void writeInt32(int fieldNumber);

    void writeFixed64(long value, int fieldNumber);

    void writeBytes(int fieldNumber, byte[] value);
}
