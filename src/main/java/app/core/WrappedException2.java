/*
 * Checked exception that carries only a cause. It has factory methods for wrapping an IOException
 * or a RuntimeException.
 */
package app.core;

import java.io.IOException;

public final class WrappedException2 extends Exception {

  public WrappedException2(Throwable cause) {
    // Passing null explicitly keeps getMessage null instead of copying the cause's text, as the
    // cause-only constructor would.
    super(null, cause);
  }

  public static WrappedException2 wrapIOException(IOException iOException) {
    return new WrappedException2(iOException);
  }

  public static WrappedException2 wrapRuntimeException(RuntimeException runtimeException) {
    return new WrappedException2(runtimeException);
  }
}
