/*
 * Contract for handling messages of one type without knowing their class. Every operation takes
 * the message as a plain Object, covering encoding, merging from several sources, size, equality,
 * hashing and lifecycle checks.
 */
package app.core;

public interface MessageSchema<T> {
  void writeTo(Object message, MessageWriter writer);

  void mergeFrom(
      Object message, byte[] data, int position, int limit, DecoderState extensionRegistry);

  void mergeFromReader(
      Object message, MessageReader reader, ExtensionLookup extensionRegistry)
      throws InvalidMessageException;

  void makeImmutable(Object message);

  boolean isInitialized(Object message);

  Object newInstance();

  int getSerializedSize(Object message);

  boolean equalsOf(Object first, Object second);

  int hashCodeOf(Object message);

  void mergeFrom(Object message, Object other);
}
