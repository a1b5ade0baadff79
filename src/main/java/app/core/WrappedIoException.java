package app.core;

import java.io.IOException;

public final class WrappedIoException extends IOException {
  /** Creates a new {@code WrappedIoException} with the specified cause. */
  public WrappedIoException(Throwable cause) {
    super(cause);
  }
}
