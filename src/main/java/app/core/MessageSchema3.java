/*
 * Per-type operations on untyped message objects: hashing, equality, serialized size, an
 * initialization check, making immutable, merging from another object or from a byte array with
 * two ints and an n3b, writing to an l5b, and a p7b factory.
 */
package app.core;

import app.core.l5b;
import app.core.n3b;
import app.core.p7b;

public interface MessageSchema3<T> {
    int computeHash(Object obj);

    p7b getFactory();

    int getSerializedSize(Object obj);

    boolean isEqual(Object obj, Object obj2);

    boolean isInitialized(Object obj);

    void makeImmutable(Object obj);

    void mergeFrom(Object obj, Object obj2);

    void mergeFromBytes(Object obj, byte[] bArr, int i, int i2, n3b registers);

    void writeTo(Object obj, l5b writer);
}
