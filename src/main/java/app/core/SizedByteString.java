/*
 * Byte string backed by an array but limited to its first size bytes. The constructor checks the
 * range 0 to size against the array length.
 */
package app.core;

public final class SizedByteString extends ArrayByteString {
  public final int size;

  public SizedByteString(byte[] bytes, int size) {
    super(bytes);
    ByteStringDefault.checkRange(0, size, bytes.length);
    this.size = size;
  }

  @Override
  public final byte byteAt(int index) {
    int length = this.size;
    // A single sign test catches both bounds. With size 4, index 4 gives 4 - 5 = -1, and a
    // negative index makes the OR negative. Any index from 0 to 3 keeps both terms non-negative.
    if (((length - (index + 1)) | index) < 0) {
      if (index < 0) {
        throw new ArrayIndexOutOfBoundsException(Texts.concat("Index < 0: ", index));
      }
      throw new ArrayIndexOutOfBoundsException(Messages.format("Index > length: ", index, ", ", length));
    }
    return this.bytes[index];
  }

  @Override
  public final byte unsafeByteAt(int index) {
    // This skips the size check, so callers must keep the index below size.
    return this.bytes[index];
  }

  @Override
  public final int size() {
    return this.size;
  }

  @Override
  public final void makeImmutable() {
  }
}
