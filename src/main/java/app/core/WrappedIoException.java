package app.core;

import java.io.IOException;

public final class WrappedIoException extends IOException {
  public WrappedIoException(Exception cause) {
    super(cause);
  }
}
