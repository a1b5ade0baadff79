package app.core;

import java.io.InputStream;

// Provide a minimal InputStream implementation that yields an immediate EOF.
public final class EmptyInputStream extends InputStream {
  /**
   * Every read reports end of stream.
   */
  @Override
  public final int read() {
    return -1;
  }
}
