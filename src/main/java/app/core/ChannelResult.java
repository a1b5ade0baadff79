/*
 * Holds a channel operation's outcome, where the wrapped value is either an element or a Failed
 * marker, with Closed as the Failed subtype that carries a closing cause. getOrThrow inspects a
 * raw result object and returns normally unless it is a failure. Equality, hashing and text all
 * derive from the wrapped value, and one shared Failed instance is kept for callers that need a
 * plain failure marker.
 */
package app.core;

public final class ChannelResult<T> {
  public final Object value;
  public static final ChannelResult.Failed failedInstance;

  static {
    failedInstance = new ChannelResult.Failed();
  }

  public ChannelResult(Object value) {
    this.value = value;
  }

  /**
   * Returns normally for any non-Failed value, including null. For a Closed with a non-null cause
   * it throws that cause itself; a plain Failed, or a Closed without a cause, ends in
   * IllegalStateException.
   */
  public static final void getOrThrow(Object result) {
    try {
      if(!(result instanceof ChannelResult.Failed)) {
        return;
      }

      if(result instanceof ChannelResult.Closed) {
        Throwable cause = ((ChannelResult.Closed)result).cause;
        if(cause != null) {
          throw cause;
        }
      }

      throw new IllegalStateException(("Trying to call \'getOrThrow\' on a failed channel result: " + result));
    }
    catch(Throwable thrown) {
      throw ChannelResult.rethrow(thrown);
    }
  }

  @Override
  public final boolean equals(Object other) {
    Object current = this.value;
    if(!(other instanceof ChannelResult)) {
      return false;
    }

    // Two results are equal when their wrapped values are equal, with two null values counting as
    // equal.
    return ErrorUtils.equalsNullSafe(current, ((ChannelResult)other).value);
  }

  @Override
  public final int hashCode() {
    Object current = this.value;
    return current == null ? 0 : current.hashCode();
  }

  @Override
  public final String toString() {
    Object current = this.value;
    // A closed result prints as Closed(cause) rather than being wrapped in Value(...).
    if(current instanceof ChannelResult.Closed) {
      return ((ChannelResult.Closed)current).toString();
    }

    return "Value(" + current + ')';
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static class Failed {
    @Override
    public String toString() {
      return "Failed";
    }
  }

  /**
   * Two Closed markers are equal when their causes are equal, with two null causes also equal, so
   * any two cause-less closures compare equal.
   */
  public static final class Closed extends ChannelResult.Failed {
    public final Throwable cause;

    public Closed(Throwable cause) {
      this.cause = cause;
    }

    @Override
    public final boolean equals(Object other) {
      boolean z = other instanceof ChannelResult.Closed;
      return z && ErrorUtils.equalsNullSafe(this.cause, ((ChannelResult.Closed)other).cause);
    }

    @Override
    public final int hashCode() {
      Throwable currentCause = this.cause;
      return currentCause == null ? 0 : currentCause.hashCode();
    }

    @Override
    public final String toString() {
      return StringBuilderFactory.create("Closed(").append(this.cause).append(')').toString();
    }
  }

}
