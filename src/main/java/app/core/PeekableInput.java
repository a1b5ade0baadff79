/*
 * Declares a byte input that offers, besides plain reads, full or optional reads, skips and peeks,
 * and that reports a position, a length and a peek position; on the optional variants the boolean
 * sets whether reaching end of input is allowed.
 */
package app.core;

public interface PeekableInput extends DataSource3 {

  @Override
  int read(byte[] data, int offset, int length);

  boolean readOptional(byte[] target, int offset, int length, boolean allowEndOfInput);

  void readFully(byte[] target, int offset, int length);

  void skipFully(int length);

  boolean peekOptional(byte[] target, int offset, int length, boolean allowEndOfInput);

  void peekFully(byte[] target, int offset, int length);

  void advancePeekPosition(int length);

  void resetPeekPosition();

  long getPosition();

  long getLength();

  long getPeekPosition();
}
