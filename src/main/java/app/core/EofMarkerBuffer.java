package app.core;

import java.nio.ByteBuffer;

public final class EofMarkerBuffer extends BaseBuffer {

  /** Default constructor. */
  public EofMarkerBuffer() {
    super("eof ");
  }

  @Override
  public void write(ByteBuffer buf) {
    // No data to write.
  }
}
