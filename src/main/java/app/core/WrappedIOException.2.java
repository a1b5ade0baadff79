package app.core;

import java.io.IOException;

public final class WrappedIOException
    extends IOException {

  /** Creates a new {@code WrappedIOException} with the specified cause. */
  public WrappedIOException(Throwable cause) {
    super((cause));
  }
}
